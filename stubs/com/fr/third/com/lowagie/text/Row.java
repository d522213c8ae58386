package com.fr.third.com.lowagie.text;

public class Row {
	public void setHeight(int height) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

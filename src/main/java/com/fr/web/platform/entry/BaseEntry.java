package com.fr.web.platform.entry;

public class BaseEntry {
	public Object clone() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("SKELETON");
	}
}

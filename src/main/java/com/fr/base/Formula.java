package com.fr.base;

public class Formula {
	public Formula(String arg0) {
	}

	public Object getContent() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getResult() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

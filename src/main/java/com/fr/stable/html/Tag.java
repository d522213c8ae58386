package com.fr.stable.html;

public class Tag {
	public void attr(String arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void css(String arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void sub(Tag arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

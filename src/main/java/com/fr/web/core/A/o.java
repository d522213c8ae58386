package com.fr.web.core.A;

public class o {
	public static void B(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void C(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

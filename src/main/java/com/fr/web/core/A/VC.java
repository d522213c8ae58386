package com.fr.web.core.A;

public class VC {
	public static void A(SA arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.general;

public class GeneralUtils {
	public static Class classForName(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

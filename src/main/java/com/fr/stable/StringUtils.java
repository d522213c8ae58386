package com.fr.stable;

public class StringUtils {
	public static final String EMPTY = null;

	public static boolean isBlank(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean isEmpty(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean isNotBlank(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean isNotEmpty(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

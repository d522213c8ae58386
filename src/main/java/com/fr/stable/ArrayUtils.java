package com.fr.stable;

public class ArrayUtils {
	public static final String[] EMPTY_STRING_ARRAY = null;

	public static Object[] addAll(Object[] arg0, Object[] arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean contains(Object[] arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static int indexOf(int[] arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean isEmpty(Object[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

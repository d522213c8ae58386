package com.fr.base;

public class Utils {
	public static String concatFiles(String[] arg0, char arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static String objectToString(Object arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Object resolveOtherValue(Object arg0, boolean arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Object resolveOtherValue(Object arg0, boolean arg1, boolean arg2, Object arg3, boolean arg4) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

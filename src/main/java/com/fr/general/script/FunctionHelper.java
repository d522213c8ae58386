package com.fr.general.script;

public class FunctionHelper {
	public static Object asNumber(double arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.general.script;

public class FunctionHelper {
	/**
	 * A whole number as Integer (or Long when it is too big), any other as Double.
	 */
	public static Object asNumber(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < Long.MAX_VALUE) {
			long l = (long) d;
			return l == (int) l ? (Object) new Integer((int) l) : new Long(l);
		}
		return new Double(d);
	}
}

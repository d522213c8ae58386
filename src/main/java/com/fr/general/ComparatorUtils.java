package com.fr.general;

/**
 * Comparisons that accept null.
 */
public class ComparatorUtils {
	private ComparatorUtils() {
	}

	/**
	 * True when both are null or obj1.equals(obj2).
	 */
	public static boolean equals(Object obj1, Object obj2) {
		if (obj1 == null) {
			return obj2 == null;
		}
		return obj1.equals(obj2);
	}
}

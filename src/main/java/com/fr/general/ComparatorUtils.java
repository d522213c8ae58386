package com.fr.general;

/**
 * Comparisons that accept null.
 */
public class ComparatorUtils {
	private ComparatorUtils() {
	}

	/**
	 * True when both are null, obj1.equals(obj2), or both are arrays of equal items.
	 */
	public static boolean equals(Object obj1, Object obj2) {
		if (obj1 == null) {
			return obj2 == null;
		}
		if (obj1 instanceof Object[] && obj2 instanceof Object[]) {
			Object[] array1 = (Object[]) obj1;
			Object[] array2 = (Object[]) obj2;
			if (array1.length != array2.length) {
				return false;
			}
			for (int i = 0; i < array1.length; i++) {
				if (!equals(array1[i], array2[i])) {
					return false;
				}
			}
			return true;
		}
		return obj1.equals(obj2);
	}
}

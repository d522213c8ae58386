package com.fr.stable;

import com.fr.general.ComparatorUtils;

import java.lang.reflect.Array;

/**
 * Array helpers.
 */
public class ArrayUtils {
	public static final String[] EMPTY_STRING_ARRAY = new String[0];

	private ArrayUtils() {
	}

	/**
	 * A new array of the first array's component type holding both arrays' items in order. A
	 * null array counts as empty.
	 */
	public static Object[] addAll(Object[] array1, Object[] array2) {
		if (array1 == null) {
			return array2 == null ? null : array2.clone();
		}
		if (array2 == null) {
			return array1.clone();
		}
		Object[] joined = (Object[]) Array.newInstance(array1.getClass().getComponentType(), array1.length + array2.length);
		System.arraycopy(array1, 0, joined, 0, array1.length);
		System.arraycopy(array2, 0, joined, array1.length, array2.length);
		return joined;
	}

	public static boolean contains(Object[] array, Object obj) {
		if (array == null) {
			return false;
		}
		for (int i = 0; i < array.length; i++) {
			if (ComparatorUtils.equals(array[i], obj)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first index of value, or -1.
	 */
	public static int indexOf(int[] array, int value) {
		if (array == null) {
			return -1;
		}
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
}

package com.fr.general;

public class ComparatorUtils {
	public static boolean equals(Object arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

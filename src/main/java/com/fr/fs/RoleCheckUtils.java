package com.fr.fs;

public class RoleCheckUtils {
	public static boolean isNotNormalID(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

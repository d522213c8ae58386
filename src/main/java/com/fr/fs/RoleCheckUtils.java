package com.fr.fs;

public class RoleCheckUtils {
	/**
	 * Stored roles have ids from 0 up; a negative id names none.
	 */
	public static boolean isNotNormalID(long id) {
		return id < 0;
	}
}

package com.fr.general;

/**
 * General helpers.
 */
public class GeneralUtils {
	private GeneralUtils() {
	}

	/**
	 * Loads the class by name, without running its static initialisers yet.
	 */
	public static Class classForName(String className) throws ClassNotFoundException {
		return Class.forName(className, false, GeneralUtils.class.getClassLoader());
	}
}

package com.fr.web.core.A;

/**
 * Keeps the login UI executor that a module registered.
 */
public class VC {
	private static SA executor;

	public static void A(SA sa) {
		executor = sa;
	}

	public static SA getLoginUIExecutor() {
		return executor;
	}
}

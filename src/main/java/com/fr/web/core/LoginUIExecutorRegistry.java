package com.fr.web.core;

/**
 * Keeps the login UI executor that a module registered.
 */
public class LoginUIExecutorRegistry {
	private static LoginUIExecutor executor;

	public static void registerLoginUIExecutor(LoginUIExecutor loginUIExecutor) {
		executor = loginUIExecutor;
	}

	public static LoginUIExecutor getLoginUIExecutor() {
		return executor;
	}
}

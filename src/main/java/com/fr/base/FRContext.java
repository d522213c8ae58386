package com.fr.base;

import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvProvider;

/**
 * The report server's context: the current env and the logger.
 */
public class FRContext {
	private FRContext() {
	}

	/**
	 * The env set by the start; GeneralContext holds the same one.
	 */
	public static EnvProvider getCurrentEnv() {
		return GeneralContext.getEnvProvider();
	}

	public static FRLogger getLogger() {
		return FRLogger.getLogger();
	}

	/**
	 * Sets the env for FRContext and GeneralContext, telling the will-change listeners before and
	 * the changed listeners after.
	 */
	public static void setCurrentEnv(EnvProvider env) {
		GeneralContext.fireEnvWillChangeListener();
		GeneralContext.setEnvProvider(env);
		GeneralContext.fireEnvChangeListener();
	}
}

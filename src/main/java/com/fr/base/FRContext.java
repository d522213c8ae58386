package com.fr.base;

import com.fr.general.FRLogger;
import com.fr.stable.EnvProvider;

public class FRContext {
	public static EnvProvider getCurrentEnv() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static FRLogger getLogger() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void setCurrentEnv(EnvProvider env) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

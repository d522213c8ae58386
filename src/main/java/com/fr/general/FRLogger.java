package com.fr.general;

import java.util.Map;

public class FRLogger {
	public static String createParamString(Map arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static FRLogger getLogger() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void error(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void error(String arg0, Throwable arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void info(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void scheduleError(String arg0, String arg1, Throwable arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void scheduleInfo(String arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

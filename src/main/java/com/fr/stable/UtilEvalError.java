package com.fr.stable;

public class UtilEvalError extends Exception {
	public UtilEvalError() {
	}

	public UtilEvalError(String message) {
		super(message);
	}
}

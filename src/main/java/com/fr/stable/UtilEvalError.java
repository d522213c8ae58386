package com.fr.stable;

/**
 * A formula that cannot be evaluated.
 */
public class UtilEvalError extends Exception {
	public UtilEvalError() {
	}

	public UtilEvalError(String message) {
		super(message);
	}
}

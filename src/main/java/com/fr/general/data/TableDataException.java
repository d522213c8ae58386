/*
 * A checked exception with three constructors: no arguments, a message, or a message with its
 * cause.
 */
package com.fr.general.data;

/**
 * Rows that cannot be read.
 */
public class TableDataException extends Exception {
	public TableDataException() {
	}

	public TableDataException(String message) {
		super(message);
	}

	public TableDataException(String message, Throwable cause) {
		super(message, cause);
	}
}

package com.fr.general.data;

public class TableDataException extends Exception {
	public TableDataException() {
	}

	public TableDataException(String message) {
		super(message);
	}
}

package com.fr.fs.web;

public class NoPrivilegeException extends Exception {
	public NoPrivilegeException() {
	}

	public NoPrivilegeException(String message) {
		super(message);
	}
}

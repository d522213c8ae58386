package com.fr.fs.web;

/**
 * Thrown when the signed-in user lacks the privilege a command needs.
 */
public class NoPrivilegeException extends Exception {
	public NoPrivilegeException() {
	}
}

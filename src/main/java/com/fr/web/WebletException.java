/*
 * Checked exception for a weblet whose template is missing or unreadable.
 */
package com.fr.web;

public class WebletException extends Exception {
	public WebletException() {
	}

	public WebletException(String message) {
		super(message);
	}
}

package com.fr.schedule.output;

public class FileActionList {
	public EmailNotification getEmailNotification() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setEmailNotification(EmailNotification arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int size() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

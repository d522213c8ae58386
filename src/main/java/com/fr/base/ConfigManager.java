package com.fr.base;

public class ConfigManager {
	public static ConfigManager getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public EmailManager getEmailManager() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.base;

import java.util.Map;

public class EmailManager {
	public String getAddress(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Map getContactsMap() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.data.impl;

public class NameDatabaseConnection extends AbstractDatabaseConnection {
	public String getName() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getDriver() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void testConnection() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public java.sql.Connection createConnection() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

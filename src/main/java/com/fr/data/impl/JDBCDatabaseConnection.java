package com.fr.data.impl;

public class JDBCDatabaseConnection extends AbstractDatabaseConnection {
	public JDBCDatabaseConnection(String arg0, String arg1, String arg2, String arg3) {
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

/*
 * Defines the contract for a data connection serialised as XML: charset conversion names, driver,
 * a connection test, creation of a java.sql.Connection, and flags for database type and deletion.
 */
package com.fr.data.impl;

import com.fr.stable.xml.XMLable;

public interface Connection extends XMLable {
	
	public static final String XML_MAP_TAG = "ConnectionMap";
	
	public static final String XML_TAG = "Connection";

	public String getOriginalCharsetName();

	public void setOriginalCharsetName(String charsetName);

	public String getNewCharsetName();

	public String getDriver();

	public void setNewCharsetName(String newCharsetName);

	public void testConnection() throws Exception;

	public java.sql.Connection createConnection() throws Exception;

	public boolean isDatabaseConnection();
	
	public boolean isDeleteable();
	
	public String feature();
}

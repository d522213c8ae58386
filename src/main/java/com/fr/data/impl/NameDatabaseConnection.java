/*
 * Refers to a connection by name and resolves that name in ConfigManager on every call, so the
 * driver, the test and new connections follow the configured connection. The name is written as a
 * DatabaseName element after the base class's XML.
 */
package com.fr.data.impl;

import com.fr.base.ConfigManager;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * The connection of that name in config.xml; written as &lt;DatabaseName&gt;.
 */
public class NameDatabaseConnection extends AbstractDatabaseConnection {
	private String name;

	public NameDatabaseConnection() {
	}

	public NameDatabaseConnection(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDriver() {
		return named().getDriver();
	}

	public void testConnection() throws Exception {
		named().testConnection();
	}

	public java.sql.Connection createConnection() throws Exception {
		return named().createConnection();
	}

	private Connection named() {
		Connection connection = ConfigManager.getInstance().getConnection(name);
		if (connection == null) {
			// An unknown name fails at the time of use with an IllegalStateException that names
			// the config file, instead of returning null.
			throw new IllegalStateException("No connection named " + name + " in " + ConfigManager.CONFIG_FILE);
		}
		return connection;
	}

	public void readXML(XMLableReader reader) {
		super.readXML(reader);
		if (reader.isChildNode() && "DatabaseName".equals(reader.getTagName())) {
			name = reader.getElementValue();
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		super.writeXML(writer);
		writer.startTAG("DatabaseName").textNode(name).end();
	}

	public boolean equals(Object o) {
		// Two references are equal by name, even if the connection configured under that name
		// changes.
		return o instanceof NameDatabaseConnection && super.equals(o)
				&& ComparatorUtils.equals(name, ((NameDatabaseConnection) o).name);
	}

	public String toString() {
		return "[Database:" + name + "]";
	}
}

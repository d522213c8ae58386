/*
 * Describes a database connection by driver class, URL, user and password, and opens connections
 * through MemoryConnection. It stores the four settings as attributes of a JDBCDatabaseAttr child,
 * after the base class's own XML. testConnection opens a connection and closes it at once, so any
 * failure surfaces as the exception from opening it.
 */
package com.fr.data.impl;

import com.fr.data.pool.MemoryConnection;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * A JDBC connection (driver, URL, user, password), borrowed from the pool of those settings;
 * written as &lt;JDBCDatabaseAttr&gt;.
 */
public class JDBCDatabaseConnection extends AbstractDatabaseConnection {
	private String driver;
	private String url;
	private String user;
	private String password;

	public JDBCDatabaseConnection() {
	}

	public JDBCDatabaseConnection(String driver, String url, String user, String password) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public void testConnection() throws Exception {
		createConnection().close();
	}

	public java.sql.Connection createConnection() throws Exception {
		// Each call opens a connection with the current settings, and the caller closes it, as
		// testConnection does.
		return MemoryConnection.create(driver, url, user, password, null);
	}

	public void readXML(XMLableReader reader) {
		super.readXML(reader);
		if (reader.isChildNode() && "JDBCDatabaseAttr".equals(reader.getTagName())) {
			// A missing attribute reads as null and replaces any value set before.
			driver = reader.getAttrAsString("driver", null);
			url = reader.getAttrAsString("url", null);
			user = reader.getAttrAsString("user", null);
			password = reader.getAttrAsString("password", null);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		super.writeXML(writer);
		writer.startTAG("JDBCDatabaseAttr").attr("driver", driver).attr("url", url)
				.attr("user", user).attr("password", password).end();
	}

	public boolean equals(Object o) {
		// Equal only when the base-class state and all four settings match, the password included.
		return o instanceof JDBCDatabaseConnection && super.equals(o)
				&& ComparatorUtils.equals(driver, ((JDBCDatabaseConnection) o).driver)
				&& ComparatorUtils.equals(url, ((JDBCDatabaseConnection) o).url)
				&& ComparatorUtils.equals(user, ((JDBCDatabaseConnection) o).user)
				&& ComparatorUtils.equals(password, ((JDBCDatabaseConnection) o).password);
	}

	public String toString() {
		// Shows only the URL and never the user or password.
		return "[Database:" + url + "]";
	}
}

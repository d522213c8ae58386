package com.fr.data.core.db.dialect;

import com.fr.base.FRContext;

/**
 * Dialects of H2, MySQL/MariaDB, PostgreSQL, Oracle and SQL Server.
 */
public class DialectFactory {
	private static final Dialect SELECT_ONE = new Dialect("SELECT 1");
	private static final Dialect ORACLE = new Dialect("SELECT 1 FROM DUAL");
	private static final Dialect UNKNOWN = new Dialect("");

	/**
	 * The dialect of the database the connection is to; a dialect without a validation query
	 * when that database is not known.
	 */
	public static Dialect generateDialect(java.sql.Connection connection) {
		try {
			String product = connection.getMetaData().getDatabaseProductName().toLowerCase();
			if (product.indexOf("oracle") >= 0) {
				return ORACLE;
			}
			String[] known = {"h2", "mysql", "mariadb", "postgresql", "microsoft sql server"};
			for (int i = 0; i < known.length; i++) {
				if (product.indexOf(known[i]) >= 0) {
					return SELECT_ONE;
				}
			}
		} catch (Exception e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
		return UNKNOWN;
	}

	/**
	 * The dialect known from the driver class name alone, or null.
	 */
	public static Dialect try2GenerateDialectByDriver(String driver) {
		if (driver == null) {
			return null;
		}
		if (driver.startsWith("oracle.")) {
			return ORACLE;
		}
		String[] known = {"org.h2.", "com.mysql.", "org.mariadb.", "org.postgresql.", "com.microsoft.sqlserver.", "net.sourceforge.jtds."};
		for (int i = 0; i < known.length; i++) {
			if (driver.startsWith(known[i])) {
				return SELECT_ONE;
			}
		}
		return null;
	}
}

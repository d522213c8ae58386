package com.fr.general.sql;

public class SqlUtils {
	/**
	 * The query giving the same columns and no rows.
	 */
	public static String tryConvertToNoRecord(String sql) {
		return "SELECT * FROM (" + sql + ") T WHERE 1 = 0";
	}
}

package com.fr.general.sql;

public class SqlUtils {
	public static String tryConvertToNoRecord(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

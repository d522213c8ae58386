package com.fr.report.core.namespace;

/**
 * Resolves cell references such as A1 to the values of the cells of the calculator's report.
 */
public class SimpleCellValueNameSpace {
	private static final SimpleCellValueNameSpace INSTANCE = new SimpleCellValueNameSpace();

	public static SimpleCellValueNameSpace getInstance() {
		return INSTANCE;
	}
}

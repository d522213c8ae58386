package com.fr.report.core.namespace;

public class SimpleCellValueNameSpace {
	public static SimpleCellValueNameSpace getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.base;

public class ParameterHelper {
	public static Parameter[] analyze4Parameters(String arg0, boolean arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static String analyzeCurrentContextTableData4Templatee(String arg0, Parameter[] arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

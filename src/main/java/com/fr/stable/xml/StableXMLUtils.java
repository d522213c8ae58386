package com.fr.stable.xml;

import com.fr.base.Parameter;
import com.fr.stable.ParameterProvider;

public class StableXMLUtils {
	public static void writeParameter(XMLPrintWriter arg0, ParameterProvider arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void writeParameters(XMLPrintWriter arg0, Parameter[] arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

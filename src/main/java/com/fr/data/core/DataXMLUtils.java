package com.fr.data.core;

import com.fr.data.impl.Connection;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class DataXMLUtils {
	public static com.fr.data.impl.Connection readXMLConnection(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void writeXMLConnection(XMLPrintWriter arg0, com.fr.data.impl.Connection arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

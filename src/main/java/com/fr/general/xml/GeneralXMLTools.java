package com.fr.general.xml;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;

public class GeneralXMLTools {
	public static void writeXMLable(XMLPrintWriter arg0, XMLable arg1, String arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

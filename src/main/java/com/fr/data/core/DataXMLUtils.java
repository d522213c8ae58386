/*
 * Reads a data connection from the current XMLable element and writes one under
 * Connection.XML_TAG, both through GeneralXMLTools; the object read is cast to Connection.
 */
package com.fr.data.core;

import com.fr.data.impl.Connection;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class DataXMLUtils {
	/**
	 * The connection of the current element, made from its class attribute.
	 */
	public static com.fr.data.impl.Connection readXMLConnection(XMLableReader reader) {
		return (Connection) GeneralXMLTools.readXMLable(reader);
	}

	public static void writeXMLConnection(XMLPrintWriter writer, com.fr.data.impl.Connection connection) {
		GeneralXMLTools.writeXMLable(writer, connection, Connection.XML_TAG);
	}
}

package com.fr.general.xml;

import com.fr.base.FRContext;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class GeneralXMLTools {
	/**
	 * Writes the object as the element tagName with its class; null writes nothing.
	 */
	public static void writeXMLable(XMLPrintWriter writer, XMLable xmlable, String tagName) {
		if (xmlable == null) {
			return;
		}
		writer.startTAG(tagName).attr("class", xmlable.getClass().getName());
		xmlable.writeXML(writer);
		writer.end();
	}

	/**
	 * Makes the object named by the current element's class attribute and lets it read the
	 * element; null (logged) when the class cannot be made.
	 */
	public static XMLable readXMLable(XMLableReader reader) {
		String className = reader.getAttrAsString("class", null);
		try {
			XMLable xmlable = (XMLable) Class.forName(className).newInstance();
			reader.readXMLObject(xmlable);
			return xmlable;
		} catch (Exception e) {
			FRContext.getLogger().error("Cannot read " + className + ": " + e.getMessage(), e);
			return null;
		}
	}
}

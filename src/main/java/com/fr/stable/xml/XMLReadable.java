/*
 * Objects fill themselves from an XMLableReader; readXMLObject calls readXML for each part.
 */
package com.fr.stable.xml;

public interface XMLReadable {
	void readXML(XMLableReader reader);
}

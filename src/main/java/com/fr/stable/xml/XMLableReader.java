package com.fr.stable.xml;

import java.io.InputStream;
public class XMLableReader {
	public boolean getAttrAsBoolean(String arg0, boolean arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getAttrAsInt(String arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getAttrAsString(String arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getElementValue() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getTagName() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public XMLVersion getXMLVersion() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isAttr() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isChildNode() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object readXMLObject(XMLReadable arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	/**
	 * Reads a whole XML document; the reader stands on its root element.
	 */
	public static XMLableReader createXMLableReader(InputStream in) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

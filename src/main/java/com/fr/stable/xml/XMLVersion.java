package com.fr.stable.xml;

public class XMLVersion {
	public boolean isAfterREPORT_REFECT_FOR7_0_XML_VERSION() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isAfterREPORT_REFECT_FOR7_1_XML_VERSION() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

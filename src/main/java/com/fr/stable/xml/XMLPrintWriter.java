package com.fr.stable.xml;

public class XMLPrintWriter {
	public XMLPrintWriter attr(String arg0, boolean arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public XMLPrintWriter attr(String arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public XMLPrintWriter attr(String arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public XMLPrintWriter end() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public XMLPrintWriter startTAG(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public XMLPrintWriter textNode(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

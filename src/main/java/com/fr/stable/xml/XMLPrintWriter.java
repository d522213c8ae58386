package com.fr.stable.xml;

import java.io.OutputStream;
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

	/**
	 * A writer of an XML document (UTF-8) to the stream.
	 */
	public static XMLPrintWriter create(OutputStream out) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void flush() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void close() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

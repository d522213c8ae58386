package com.fr.base.core;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.stable.xml.XMLable;

public class KV implements XMLable {
	public KV() {
	}

	public KV(String arg0, Object arg1) {
	}

	public Object getKey() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getValue() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void readXML(XMLableReader reader) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object clone() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("SKELETON");
	}
}

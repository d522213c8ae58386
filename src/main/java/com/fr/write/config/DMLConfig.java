package com.fr.write.config;

import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class DMLConfig implements XMLable {
	public void addColumnConfig(ColumnConfig arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object clone() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void readXML(XMLableReader reader) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter writer) {
		throw new UnsupportedOperationException("SKELETON");
	}

}

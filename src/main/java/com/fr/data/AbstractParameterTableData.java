package com.fr.data;

import com.fr.base.Parameter;
import com.fr.base.TableData;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public abstract class AbstractParameterTableData implements TableData {
	protected Parameter[] parameters;

	public AbstractParameterTableData() {
	}

	public void readXML(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

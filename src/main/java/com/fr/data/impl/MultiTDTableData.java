package com.fr.data.impl;

import com.fr.base.TableData;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import java.util.List;

public abstract class MultiTDTableData implements TableData {
	protected List tableDataNameList;

	public MultiTDTableData() {
	}

	public boolean addTableData(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public TableData createTableData(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getTableDataCount() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getTableDataName(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void readXML(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean removeTableData(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

/*
 * Keeps an ordered list of distinct table data names and looks each name up in the server's
 * configuration only when asked. The names are read and written as a TableDataList element of
 * TDName children. The list stays null until the first name is added, and getTableDataName expects
 * an index below getTableDataCount. A subclass can change the format of each entry by overriding
 * readNode and writeNode together.
 */
package com.fr.data.impl;

import com.fr.base.ConfigManager;
import com.fr.base.TableData;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Table data made of other table data, named among the server's table data
 * (ConfigManager); the names are written as &lt;TableDataList&gt;.
 */
public abstract class MultiTDTableData implements TableData, XMLable {
	protected List tableDataNameList;

	public MultiTDTableData() {
	}

	/**
	 * Adds the name; false when it is there already.
	 */
	public boolean addTableData(String tableDataName) {
		if (tableDataNameList == null) {
			tableDataNameList = new ArrayList();
		}
		// A name that is already present is refused, so each name appears once; matching uses
		// equals and is therefore case-sensitive.
		if (tableDataNameList.contains(tableDataName)) {
			return false;
		}
		return tableDataNameList.add(tableDataName);
	}

	/**
	 * The server's table data of that name, or null.
	 */
	public TableData createTableData(String tableDataName) {
		return ConfigManager.getInstance().getTableData(tableDataName);
	}

	public int getTableDataCount() {
		return tableDataNameList == null ? 0 : tableDataNameList.size();
	}

	public String getTableDataName(int index) {
		return (String) tableDataNameList.get(index);
	}

	public boolean removeTableData(String tableDataName) {
		return tableDataNameList != null && tableDataNameList.remove(tableDataName);
	}

	public void readXML(XMLableReader reader) {
		if (reader.isChildNode() && "TableDataList".equals(reader.getTagName())) {
			reader.readXMLObject(new XMLReadable() {
				public void readXML(XMLableReader reader) {
					// Every child node goes to readNode whatever its tag, so a subclass can accept
					// its own element names.
					if (reader.isChildNode()) {
						readNode(reader);
					}
				}
			});
		}
	}

	/**
	 * Reads one name written by writeNode.
	 */
	protected void readNode(XMLableReader reader) {
		String name = reader.getElementValue();
		// An element without text is skipped rather than added as a null name.
		if (name != null) {
			addTableData(name);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		// With no list nothing is written, so a reread object keeps a null list, while an empty
		// list writes an empty TableDataList.
		if (tableDataNameList == null) {
			return;
		}
		writer.startTAG("TableDataList");
		for (int i = 0; i < tableDataNameList.size(); i++) {
			writeNode(writer, (String) tableDataNameList.get(i), i);
		}
		writer.end();
	}

	protected void writeNode(XMLPrintWriter writer, String tableName, int index) {
		writer.startTAG("TDName").textNode(tableName).end();
	}

	public Object clone() throws CloneNotSupportedException {
		MultiTDTableData cloned = (MultiTDTableData) super.clone();
		if (tableDataNameList != null) {
			// The copy gets its own list, so adding or removing names on it leaves the original's
			// list alone.
			cloned.tableDataNameList = new ArrayList(tableDataNameList);
		}
		return cloned;
	}

	public boolean equals(Object o) {
		return o instanceof MultiTDTableData && ComparatorUtils.equals(tableDataNameList, ((MultiTDTableData) o).tableDataNameList);
	}
}

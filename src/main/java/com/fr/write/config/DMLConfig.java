/*
 * Keeps an ordered list of ColumnConfig entries, writes each one as its own XML element, and reads
 * them back one child node at a time.
 */
package com.fr.write.config;

import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns a write-back sets, each a &lt;ColumnConfig&gt;.
 */
public class DMLConfig implements XMLable {
	private List columnConfigs = new ArrayList();

	public void addColumnConfig(ColumnConfig columnConfig) {
		columnConfigs.add(columnConfig);
	}

	public ColumnConfig getColumnConfig(int index) {
		return (ColumnConfig) columnConfigs.get(index);
	}

	/**
	 * A copy with copies of the columns.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone shares the list; giving the copy a new list of cloned columns keeps later
		// edits on either side apart.
		DMLConfig cloned = (DMLConfig) super.clone();
		cloned.columnConfigs = new ArrayList();
		for (int i = 0; i < columnConfigs.size(); i++) {
			cloned.columnConfigs.add(getColumnConfig(i).clone());
		}
		return cloned;
	}

	public void readXML(XMLableReader reader) {
		// The reader calls this once per node and only ColumnConfig children are taken, so a
		// subclass can read its own tags after this call.
		if (reader.isChildNode() && ColumnConfig.XML_TAG.equals(reader.getTagName())) {
			addColumnConfig((ColumnConfig) reader.readXMLObject(new ColumnConfig()));
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		for (int i = 0; i < columnConfigs.size(); i++) {
			getColumnConfig(i).writeXML(writer);
		}
	}

	public boolean equals(Object o) {
		// The class check keeps a DMLConfig unequal to a subclass that has the same columns.
		return o instanceof DMLConfig && o.getClass() == getClass()
				&& ComparatorUtils.equals(columnConfigs, ((DMLConfig) o).columnConfigs);
	}

	public String toString() {
		return columnConfigs.toString();
	}
}

/*
 * A DMLConfig with one target Table, written as a Table tag before the columns and read back from
 * its schema and name attributes.
 */
package com.fr.write.config;

import com.fr.data.core.db.dml.Table;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Write-back into one table, written as &lt;Table schema name&gt; before the columns.
 */
public class IntelliDMLConfig extends DMLConfig {
	private Table table;

	public IntelliDMLConfig() {
	}

	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	public void readXML(XMLableReader reader) {
		super.readXML(reader);
		if (reader.isChildNode() && "Table".equals(reader.getTagName())) {
			// A missing schema or name attribute reads as null.
			table = new Table(reader.getAttrAsString("schema", null), reader.getAttrAsString("name", null));
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		if (table != null) {
			writer.startTAG("Table").attr("schema", table.getSchema()).attr("name", table.getName()).end();
		}
		super.writeXML(writer);
	}

	public boolean equals(Object o) {
		// super.equals is false unless o has this exact class, and && stops there, so the cast
		// cannot fail.
		return super.equals(o) && ComparatorUtils.equals(table, ((IntelliDMLConfig) o).table);
	}

	public String toString() {
		// A null table prints as "null" before the columns.
		return table + super.toString();
	}
}

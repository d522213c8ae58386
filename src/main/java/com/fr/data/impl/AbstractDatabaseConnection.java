/*
 * Holds the charset pair and the deletable flag shared by database connections, and reads and
 * writes them as attributes of a single DatabaseAttr element. Subclasses supply the driver, the
 * connection test and connection creation. Equality here compares only the two charset names.
 */
package com.fr.data.impl;

import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public abstract class AbstractDatabaseConnection implements Connection {

	private String originalCharsetName = null;
	
	private String newCharsetName = null;
	
	private boolean deleteable = true;

	public String getOriginalCharsetName() {
		return this.originalCharsetName;
	}

	public void setOriginalCharsetName(String charsetName) {
		this.originalCharsetName = charsetName;
	}

	public String getNewCharsetName() {
		return this.newCharsetName;
	}

	public void setNewCharsetName(String charsetName) {
		this.newCharsetName = charsetName;
	}
	
	public boolean isDatabaseConnection(){
		return true;
	}
	
	/**
	 * Compares only the original and new charset names, so two connections that differ only in the
	 * deleteable flag are equal.
	 */
	public boolean equals(Object conn){
		return ComparatorUtils.equals(getOriginalCharsetName(), ((Connection)conn).getOriginalCharsetName())
				&& ComparatorUtils.equals(getNewCharsetName(), ((Connection)conn).getNewCharsetName());
	}

	/**
	 * Acts only when positioned on a DatabaseAttr child node; missing attributes reset the
	 * charsets to null and deleteable to true.
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode() && "DatabaseAttr".equals(reader.getTagName())) {
			setOriginalCharsetName(reader.getAttrAsString("originalCharsetName", null));
			setNewCharsetName(reader.getAttrAsString("newCharsetName",  null));
			setDeleteable(reader.getAttrAsBoolean("deleteable", true));
		}
	}

	/**
	 * Attributes are written only when they differ from the defaults readXML falls back to (null
	 * charsets, deleteable true), so a round trip restores the same state.
	 */
	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG("DatabaseAttr");
		if (getOriginalCharsetName() != null) {
			writer.attr("originalCharsetName", getOriginalCharsetName());
		}
		if (getNewCharsetName() != null) {
			writer.attr("newCharsetName", getNewCharsetName());
		}
		if(!isDeleteable()){
			writer.attr("deleteable", false);
		}
		writer.end();
	}

	public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

	public boolean isDeleteable() {
		return deleteable;
	}

	public void setDeleteable(boolean deleteable) {
		this.deleteable = deleteable;
	}

	public String feature() {
		return "";
	}

}

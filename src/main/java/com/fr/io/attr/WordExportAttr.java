/*
 * One flag, false by default, saying whether Word export is a single table.
 */
package com.fr.io.attr;

/**
 * Word导出属性: 是否导出为一张表格
 */
public class WordExportAttr {
	private boolean exportAsTable;

	public boolean isExportAsTable() {
		return exportAsTable;
	}

	public void setExportAsTable(boolean exportAsTable) {
		this.exportAsTable = exportAsTable;
	}
}

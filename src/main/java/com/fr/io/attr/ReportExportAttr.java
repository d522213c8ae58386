/*
 * Holds a report's Word export settings; the field stays null until setWordExportAttr is called.
 */
package com.fr.io.attr;

/**
 * 报表的导出属性
 */
public class ReportExportAttr {
	private WordExportAttr wordExportAttr;

	public WordExportAttr getWordExportAttr() {
		return wordExportAttr;
	}

	public void setWordExportAttr(WordExportAttr wordExportAttr) {
		this.wordExportAttr = wordExportAttr;
	}
}

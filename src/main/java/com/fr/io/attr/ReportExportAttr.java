package com.fr.io.attr;

public class ReportExportAttr {
	public WordExportAttr getWordExportAttr() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.io.attr;

public class WordExportAttr {
	public boolean isExportAsTable() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

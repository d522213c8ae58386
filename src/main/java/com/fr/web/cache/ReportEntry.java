package com.fr.web.cache;

public class ReportEntry {
	public String getBookPath() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

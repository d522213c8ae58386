package com.fr.web.cache;

/**
 * A cached report's template path.
 */
public class ReportEntry {
	private String bookPath;

	public ReportEntry(String bookPath) {
		this.bookPath = bookPath;
	}

	public String getBookPath() {
		return bookPath;
	}
}

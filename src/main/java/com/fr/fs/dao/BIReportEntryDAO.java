package com.fr.fs.dao;

public class BIReportEntryDAO {
	public static BIReportEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

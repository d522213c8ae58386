package com.fr.fs.dao;

/**
 * The stored BI report entries: a kind whose plate is not part of this server, so it holds none.
 */
public class BIReportEntryDAO {
	private static final BIReportEntryDAO INSTANCE = new BIReportEntryDAO();

	public static BIReportEntryDAO getInstance() {
		return INSTANCE;
	}
}

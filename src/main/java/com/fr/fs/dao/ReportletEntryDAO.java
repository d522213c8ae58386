/*
 * Gives shared access to the stored ReportletEntry records through the single platform store.
 */
package com.fr.fs.dao;

import com.fr.web.platform.entry.ReportletEntry;

import java.util.List;

/**
 * The stored ReportletEntry records.
 */
public class ReportletEntryDAO {
	private static final ReportletEntryDAO INSTANCE = new ReportletEntryDAO();

	public static ReportletEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Only records of exactly this class, in file order, in a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(ReportletEntry.class);
	}
}

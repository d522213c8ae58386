/*
 * Gives shared access to the stored AnalysisEntry records through the single platform store.
 */
package com.fr.fs.dao;

import com.fr.web.platform.entry.AnalysisEntry;

import java.util.List;

/**
 * The stored AnalysisEntry records.
 */
public class AnalysisEntryDAO {
	private static final AnalysisEntryDAO INSTANCE = new AnalysisEntryDAO();

	public static AnalysisEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Only records of exactly this class, in file order, in a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(AnalysisEntry.class);
	}
}

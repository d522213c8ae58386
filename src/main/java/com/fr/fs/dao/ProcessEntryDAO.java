/*
 * Gives shared access to the stored ProcessEntry records through the platform store.
 */
package com.fr.fs.dao;

import com.fr.web.platform.entry.ProcessEntry;

import java.util.List;

/**
 * The stored ProcessEntry records.
 */
public class ProcessEntryDAO {
	private static final ProcessEntryDAO INSTANCE = new ProcessEntryDAO();

	public static ProcessEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Only records of exactly this class, in file order, in a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(ProcessEntry.class);
	}
}

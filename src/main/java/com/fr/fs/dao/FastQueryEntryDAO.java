/*
 * Gives shared access to the stored FastQueryEntry records through the single platform store.
 */
package com.fr.fs.dao;

import com.fr.web.platform.entry.FastQueryEntry;

import java.util.List;

/**
 * The stored FastQueryEntry records.
 */
public class FastQueryEntryDAO {
	private static final FastQueryEntryDAO INSTANCE = new FastQueryEntryDAO();

	public static FastQueryEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Only records of exactly this class, in file order, in a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(FastQueryEntry.class);
	}
}

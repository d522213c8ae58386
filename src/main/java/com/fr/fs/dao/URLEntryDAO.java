/*
 * Gives shared access to the stored URLEntry records through the platform store.
 */
package com.fr.fs.dao;

import com.fr.web.platform.entry.URLEntry;

import java.util.List;

/**
 * The stored URLEntry records.
 */
public class URLEntryDAO {
	private static final URLEntryDAO INSTANCE = new URLEntryDAO();

	public static URLEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Subclass records are left out; each call builds a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(URLEntry.class);
	}
}

/*
 * Gives shared access to the stored FileEntry records through the platform store.
 */
package com.fr.fs.dao;

import com.fr.web.platform.entry.FileEntry;

import java.util.List;

/**
 * The stored FileEntry records.
 */
public class FileEntryDAO {
	private static final FileEntryDAO INSTANCE = new FileEntryDAO();

	public static FileEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Subclass records are left out; each call builds a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(FileEntry.class);
	}
}

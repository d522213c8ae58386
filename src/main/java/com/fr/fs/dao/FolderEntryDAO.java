/*
 * Gives shared access to the stored FolderEntry records through the platform store.
 */
package com.fr.fs.dao;

import com.fr.fs.schedule.entry.FolderEntry;

import java.util.List;

/**
 * The stored FolderEntry records.
 */
public class FolderEntryDAO {
	private static final FolderEntryDAO INSTANCE = new FolderEntryDAO();

	public static FolderEntryDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * Other entry kinds and subclasses are left out; each call builds a new list.
	 */
	public List findAll() {
		return DaoAccess.getInstance().findAll(FolderEntry.class);
	}
}

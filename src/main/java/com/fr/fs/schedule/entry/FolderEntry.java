/*
 * A directory folder, the entry kind whose id also names a subtree in the entry cache.
 */
package com.fr.fs.schedule.entry;

import com.fr.web.platform.entry.BaseEntry;

/**
 * A directory folder (entry type 0).
 */
public class FolderEntry extends BaseEntry {
	/**
	 * Passed with the folder's id to the privilege checks and to the cache lookups.
	 */
	public static final int TYPE = 0;

	public FolderEntry() {
	}

	public FolderEntry(String displayName, String description) {
		super(displayName, description);
	}

	public int getEntryType() {
		return TYPE;
	}
}

/*
 * Common view of directory entries: type number, own id, parent id.
 */
package com.fr.web.platform.entry;

public interface Entry {
	int getEntryType();

	long getId();

	long getParentId();
}

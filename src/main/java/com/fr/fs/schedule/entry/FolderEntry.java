package com.fr.fs.schedule.entry;

import com.fr.web.platform.entry.Entry;

public class FolderEntry implements Entry {
	public FolderEntry(String arg0, String arg1) {
	}

	public long getId() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getParentId() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setDisplayName(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setId(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setParentId(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getEntryType() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.cache;

import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.web.platform.entry.Entry;
import java.util.List;

public class EntryTreeFolderNode {
	public EntryTreeFolderNode(FolderEntry arg0) {
	}

	public void addFolder(long arg0, EntryTreeFolderNode arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void addNode(Entry arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FolderEntry getFolder() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getFolderParentID() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Entry getLClonedFolderEntry() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Entry[] getNodes() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List removeAll() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void removeFolderNode(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void removeNode(Entry arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setFolder(FolderEntry arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

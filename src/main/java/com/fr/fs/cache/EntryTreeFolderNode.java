package com.fr.fs.cache;

import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.web.platform.entry.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A folder of the directory tree: its child folders (by id, ascending) and its other entries
 * (in the order added).
 */
public class EntryTreeFolderNode {
	private FolderEntry folder;
	private Map folders = new TreeMap(IDComparator.getIstance());
	private List entries = new ArrayList();

	public EntryTreeFolderNode(FolderEntry folder) {
		this.folder = folder;
	}

	public FolderEntry getFolder() {
		return folder;
	}

	public void setFolder(FolderEntry folder) {
		this.folder = folder;
	}

	public long getFolderParentID() {
		return folder.getParentId();
	}

	/**
	 * A copy of the folder entry, so the cached one is not changed through it.
	 */
	public Entry getLClonedFolderEntry() {
		try {
			return (Entry) folder.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void addFolder(long id, EntryTreeFolderNode node) {
		folders.put(new Long(id), node);
	}

	public synchronized void removeFolderNode(long id) {
		folders.remove(new Long(id));
	}

	public synchronized void addNode(Entry entry) {
		entries.add(entry);
	}

	public synchronized void removeNode(Entry entry) {
		entries.remove(entry);
	}

	/**
	 * The direct children: the child folders' entries, then the other entries.
	 */
	public synchronized Entry[] getNodes() {
		List list = new ArrayList();
		for (Iterator iter = folders.values().iterator(); iter.hasNext();) {
			list.add(((EntryTreeFolderNode) iter.next()).getFolder());
		}
		list.addAll(entries);
		return (Entry[]) list.toArray(new Entry[list.size()]);
	}

	/**
	 * Empties this folder and returns every entry below it, at any depth (folders among them).
	 */
	public synchronized List removeAll() {
		List list = new ArrayList(entries);
		for (Iterator iter = folders.values().iterator(); iter.hasNext();) {
			EntryTreeFolderNode node = (EntryTreeFolderNode) iter.next();
			list.add(node.getFolder());
			list.addAll(node.removeAll());
		}
		folders.clear();
		entries.clear();
		return list;
	}
}

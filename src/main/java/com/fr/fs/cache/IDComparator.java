/*
 * Orders through one shared instance; comparing anything but Long keys throws ClassCastException,
 * as in EntryTreeFolderNode's folder map.
 */
package com.fr.fs.cache;

import java.util.Comparator;

/**
 * Orders Long ids ascending.
 */
public class IDComparator implements Comparator {
	private static final IDComparator INSTANCE = new IDComparator();

	public static Comparator getIstance() {
		return INSTANCE;
	}

	public int compare(Object o1, Object o2) {
		return ((Long) o1).compareTo((Long) o2);
	}
}

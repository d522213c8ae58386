package com.fr.fs.cache;

public class EntryTypeAndID {
	public static EntryTypeAndID getInstance(int arg0, long arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static EntryTypeAndID getInstance(int arg0, long arg1, Object arg2, Object arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

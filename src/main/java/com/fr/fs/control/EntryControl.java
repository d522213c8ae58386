package com.fr.fs.control;

public class EntryControl {
	public static EntryControl getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getRootShowFolder(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.schedule;

import java.util.List;

public class DAOSession {
	public Object load(Class arg0, long arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	// TEMP (area H): the stored records of a class; waits for F1's store
	public List list(Class type) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

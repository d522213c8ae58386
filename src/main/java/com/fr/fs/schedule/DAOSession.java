package com.fr.fs.schedule;

public class DAOSession {
	public Object load(Class arg0, long arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

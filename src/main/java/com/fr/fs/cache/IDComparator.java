package com.fr.fs.cache;

import java.util.Comparator;

public class IDComparator implements Comparator {
	public static Comparator getIstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int compare(Object arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

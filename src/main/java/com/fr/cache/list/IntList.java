package com.fr.cache.list;

public class IntList {
	public IntList() {
	}

	public void add(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int get(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int size() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs;

public class FSContext {
	public static void initData() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.base;

public class DefaultNameSpace {
	public static DefaultNameSpace getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

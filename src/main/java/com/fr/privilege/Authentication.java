package com.fr.privilege;

public class Authentication {
	public boolean isRoot() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

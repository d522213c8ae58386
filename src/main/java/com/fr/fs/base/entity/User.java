package com.fr.fs.base.entity;

public class User {
	public long getId() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

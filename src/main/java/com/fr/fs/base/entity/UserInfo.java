package com.fr.fs.base.entity;

public class UserInfo {
	public long getId() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getUsername() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setId(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

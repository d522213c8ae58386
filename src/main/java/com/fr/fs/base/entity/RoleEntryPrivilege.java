package com.fr.fs.base.entity;

public class RoleEntryPrivilege {
	public Object getAuthorized() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getEntryid() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getType() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getView() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

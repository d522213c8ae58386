package com.fr.fs.base.entity;

public class RoleModulePrivilege {
	public long getModuleid() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

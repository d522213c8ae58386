/*
 * Pairs one role id with one module id; the two-argument constructor fills both at once. RoleCache
 * loads every stored one through findAll and groups them into sets by getRoleid.
 */
package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

/**
 * A role's grant of a module.
 */
public class RoleModulePrivilege extends DAOBean {
	private long roleid;
	private long moduleid;

	public RoleModulePrivilege() {
	}

	public RoleModulePrivilege(long roleid, long moduleid) {
		this.roleid = roleid;
		this.moduleid = moduleid;
	}

	public long getRoleid() {
		return roleid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public long getModuleid() {
		return moduleid;
	}

	public void setModuleid(long moduleid) {
		this.moduleid = moduleid;
	}
}

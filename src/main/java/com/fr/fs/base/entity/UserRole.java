/*
 * Links one user id to one role id; RoleCache reads every stored one so each role with a member
 * gets an entry, even without privileges.
 */
package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

/**
 * A user's membership of a role.
 */
public class UserRole extends DAOBean {
	private long userid;
	private long roleid;

	public UserRole() {
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getRoleid() {
		return roleid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}
}

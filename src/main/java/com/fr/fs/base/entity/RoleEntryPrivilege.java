package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

/**
 * A role's grant of a directory entry (by entry type and id): to view it, and to grant it on.
 */
public class RoleEntryPrivilege extends DAOBean {
	private long roleid;
	private int type;
	private long entryid;
	private boolean view;
	private boolean authorized;

	public RoleEntryPrivilege() {
	}

	public long getRoleid() {
		return roleid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getEntryid() {
		return entryid;
	}

	public void setEntryid(long entryid) {
		this.entryid = entryid;
	}

	public boolean getView() {
		return view;
	}

	public void setView(boolean view) {
		this.view = view;
	}

	public boolean getAuthorized() {
		return authorized;
	}

	public void setAuthorized(boolean authorized) {
		this.authorized = authorized;
	}
}

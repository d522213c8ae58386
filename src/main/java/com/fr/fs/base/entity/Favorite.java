package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

/**
 * A directory entry (by entry type and id) in a user's favorites.
 */
public class Favorite extends DAOBean {
	private long userid;
	private int entrytype;
	private long entryid;

	public Favorite() {
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public int getEntrytype() {
		return entrytype;
	}

	public void setEntrytype(int entrytype) {
		this.entrytype = entrytype;
	}

	public long getEntryid() {
		return entryid;
	}

	public void setEntryid(long entryid) {
		this.entryid = entryid;
	}
}

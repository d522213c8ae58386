package com.fr.fs.adhoc;

import com.fr.data.dao.DAOBean;

/**
 * A saved ad-hoc report in the platform store: whose it is, its name, and its file (a path under
 * the env).
 */
public class ADHOCReportRecord extends DAOBean {
	private long userid;
	private String name;
	private String path;

	public ADHOCReportRecord() {
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}

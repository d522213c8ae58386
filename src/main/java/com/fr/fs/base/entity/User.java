/*
 * Plain holder of five string fields, each null until its setter is called; nothing here checks
 * format, emptiness or uniqueness, and any id comes from DAOBean.
 */
package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

/**
 * A platform user: the name and password to sign in with, and contact fields.
 */
public class User extends DAOBean {
	private String username;
	/**
	 * Kept and returned exactly as set; no transformation happens in this class.
	 */
	private String password;
	private String realname;
	private String email;
	private String mobile;

	public User() {
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

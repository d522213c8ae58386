package com.fr.fs.base.entity;

/**
 * Who is signed in: the user's id and name, as the authentication keeps them.
 */
public class UserInfo {
	private long id;
	private String username;

	public UserInfo(long id, String username) {
		this.id = id;
		this.username = username;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}
}

package com.fr.fs.privilege.auth;

import com.fr.fs.base.entity.UserInfo;
import com.fr.fs.control.UserControl;
import com.fr.privilege.Authentication;

/**
 * The signed-in platform user, kept in the session under fr_fs_auth_key.
 */
public class FSAuthentication extends Authentication {
	private UserInfo userInfo;

	public FSAuthentication(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * The super manager is root.
	 */
	public boolean isRoot() {
		return userInfo.getId() == UserControl.getInstance().getSuperManagerID();
	}
}

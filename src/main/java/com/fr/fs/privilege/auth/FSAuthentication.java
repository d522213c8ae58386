package com.fr.fs.privilege.auth;

import com.fr.fs.base.entity.UserInfo;

public class FSAuthentication {
	public UserInfo getUserInfo() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

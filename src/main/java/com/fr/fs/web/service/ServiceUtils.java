package com.fr.fs.web.service;

import com.fr.fs.control.UserControl;
import com.fr.fs.privilege.auth.FSAuthentication;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtils {
	/**
	 * The signed-in user's id; a root access without a platform user is the super manager, and
	 * no access at all gives -1, which no user has.
	 */
	public static long getCurrentUserID(HttpServletRequest req) {
		FSAuthentication fsAuth = FSAuthenticationManager.exAuth4FineServer(req);
		if (fsAuth != null) {
			return fsAuth.getUserInfo().getId();
		}
		Authentication auth = AuthenticationFactory.exAuth4CommonAccess(req);
		if (auth != null && auth.isRoot()) {
			return UserControl.getInstance().getSuperManagerID();
		}
		return -1L;
	}
}

package com.fr.privilege.authentication;

import com.fr.privilege.Authentication;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Finds the authentication of a request.
 */
public class AuthenticationFactory {
	private AuthenticationFactory() {
	}

	/**
	 * The authentication the sign-in kept in the request's HTTP session (under fr_fs_auth_key),
	 * or null when there is no session or no sign-in. Never creates a session.
	 */
	public static Authentication exAuth4CommonAccess(HttpServletRequest req) {
		HttpSession session = req.getSession(false);
		if (session == null) {
			return null;
		}
		Object obj = session.getAttribute("fr_fs_auth_key");
		return obj instanceof Authentication ? (Authentication) obj : null;
	}
}

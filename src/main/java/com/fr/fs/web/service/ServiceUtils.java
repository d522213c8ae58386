package com.fr.fs.web.service;

import com.fr.fs.privilege.auth.FSAuthentication;
import com.fr.fs.privilege.auth.FSAuthenticationManager;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtils {
	/**
	 * The signed-in user's id; -1, which no user has, when no one is signed in.
	 */
	public static long getCurrentUserID(HttpServletRequest req) {
		FSAuthentication auth = FSAuthenticationManager.exAuth4FineServer(req);
		return auth == null ? -1L : auth.getUserInfo().getId();
	}
}

package com.fr.privilege.authentication;

import com.fr.privilege.Authentication;
import javax.servlet.http.HttpServletRequest;

public class AuthenticationFactory {
	public static Authentication exAuth4CommonAccess(HttpServletRequest arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An executor that shows the login UI in place of the default redirect.
 */
public abstract class LoginUIExecutor {
	public abstract void redirect(HttpServletRequest req, HttpServletResponse res) throws Exception;
}

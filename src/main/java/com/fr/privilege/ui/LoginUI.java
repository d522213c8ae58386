/*
 * Sends a request to the login page. An executor registered with LoginUIExecutorRegistry takes
 * over when present; otherwise the browser is redirected to the URL the subclass builds.
 */
package com.fr.privilege.ui;

import com.fr.web.core.LoginUIExecutor;
import com.fr.web.core.LoginUIExecutorRegistry;

import java.io.Serializable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 登录界面: redirects to the URL createURL gives, unless a module registered its own executor.
 */
public abstract class LoginUI implements Serializable {
	public LoginUI() {
	}

	public abstract String createURL(HttpServletRequest req, HttpServletResponse res) throws Exception;

	public void redirect2LoginUI(HttpServletRequest req, HttpServletResponse res) throws Exception {
		LoginUIExecutor executor = LoginUIExecutorRegistry.getLoginUIExecutor();
		// createURL is called only when no executor is registered.
		if (executor != null) {
			executor.redirect(req, res);
		} else {
			res.sendRedirect(createURL(req, res));
		}
	}
}

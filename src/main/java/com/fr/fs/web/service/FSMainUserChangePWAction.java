/*
 * Handles user_changepw. It loads the signed-in user, and only when newpassword is present and
 * oldpassword equals the stored password does it set and save the new one; it prints whether that
 * happened.
 */
package com.fr.fs.web.service;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;
import com.fr.general.ComparatorUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Changes the signed-in user's password to newpassword when oldpassword is the current one;
 * answers whether it changed.
 */
public class FSMainUserChangePWAction extends ActionNoSessionCMD {
	public FSMainUserChangePWAction() {
	}

	public String getCMD() {
		return "user_changepw";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		User user = UserControl.getInstance().getUser(new Long(ServiceUtils.getCurrentUserID(req)));
		String newPassword = WebUtils.getHTTPRequestParameter(req, "newpassword");
		// ComparatorUtils.equals counts two nulls as equal, so a missing oldpassword matches only
		// a null stored password. A null newpassword is refused by the first test.
		boolean changed = newPassword != null && ComparatorUtils.equals(user.getPassword(), WebUtils.getHTTPRequestParameter(req, "oldpassword"));
		if (changed) {
			// The user is saved only after the password is set on the loaded object. The printed
			// boolean is the one that gated the change.
			user.setPassword(newPassword);
			UserControl.getInstance().saveUser(user);
		}
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(changed);
		out.flush();
		out.close();
	}
}

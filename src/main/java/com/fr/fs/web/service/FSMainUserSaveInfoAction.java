package com.fr.fs.web.service;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stores the realname, email and mobile sent (a field not sent stays) for the signed-in user,
 * and answers the user's info as user_getinfo does.
 */
public class FSMainUserSaveInfoAction extends ActionNoSessionCMD {
	public FSMainUserSaveInfoAction() {
	}

	public String getCMD() {
		return "user_saveinfo";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		User user = UserControl.getInstance().getUser(new Long(ServiceUtils.getCurrentUserID(req)));
		String realname = WebUtils.getHTTPRequestParameter(req, "realname");
		String email = WebUtils.getHTTPRequestParameter(req, "email");
		String mobile = WebUtils.getHTTPRequestParameter(req, "mobile");
		if (realname != null) {
			user.setRealname(realname);
		}
		if (email != null) {
			user.setEmail(email);
		}
		if (mobile != null) {
			user.setMobile(mobile);
		}
		UserControl.getInstance().saveUser(user);
		FSMainUserGetInfoAction.writeUserInfo(res, user);
	}
}

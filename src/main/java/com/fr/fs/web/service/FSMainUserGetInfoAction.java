/*
 * Handles user_getinfo by loading the signed-in user and passing it to writeUserInfo. The
 * save-info action calls writeUserInfo too, to answer with the user just stored.
 */
package com.fr.fs.web.service;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The signed-in user's name and contact fields.
 */
public class FSMainUserGetInfoAction extends ActionNoSessionCMD {
	public FSMainUserGetInfoAction() {
	}

	public String getCMD() {
		return "user_getinfo";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		writeUserInfo(res, UserControl.getInstance().getUser(new Long(ServiceUtils.getCurrentUserID(req))));
	}

	/**
	 * Writes {username, realname, email, mobile} of the user.
	 */
	static void writeUserInfo(HttpServletResponse res, User user) throws Exception {
		// With org.json, put with a null value removes the key, so a user with no email, for
		// example, gives an object with no email key.
		JSONObject jo = new JSONObject();
		jo.put("username", user.getUsername());
		jo.put("realname", user.getRealname());
		jo.put("email", user.getEmail());
		jo.put("mobile", user.getMobile());
		// The writer is closed after flushing, so nothing can be written to the response after
		// this.
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(jo);
		out.flush();
		out.close();
	}
}

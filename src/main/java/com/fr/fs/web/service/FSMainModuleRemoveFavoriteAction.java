/*
 * Handles module_removefavorite. It parses type and id, has UserControl remove that favorite for
 * the signed-in user, and prints the returned boolean as the response body.
 */
package com.fr.fs.web.service;

import com.fr.fs.control.UserControl;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Removes the entry of the given type and id from the user's favorites; answers whether it was
 * there.
 */
public class FSMainModuleRemoveFavoriteAction extends ActionNoSessionCMD {
	public FSMainModuleRemoveFavoriteAction() {
	}

	public String getCMD() {
		return "module_removefavorite";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		// Both parameters must be numeric; a missing or malformed one throws NumberFormatException
		// before any change.
		int type = Integer.parseInt(WebUtils.getHTTPRequestParameter(req, "type"));
		long id = Long.parseLong(WebUtils.getHTTPRequestParameter(req, "id"));
		// Unlike module_addfavorite, no entry privilege is checked here, so the answer depends
		// only on removeFavorite.
		boolean removed = UserControl.getInstance().removeFavorite(ServiceUtils.getCurrentUserID(req), type, id);
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(removed);
		out.flush();
		out.close();
	}
}

package com.fr.fs.web.service;

import com.fr.fs.control.EntryControl;
import com.fr.fs.control.UserControl;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds the entry of the given type and id, if the user may see it, to the user's favorites;
 * answers whether it is among them.
 */
public class FSMainModuleAddFavoriteAction extends ActionNoSessionCMD {
	public FSMainModuleAddFavoriteAction() {
	}

	public String getCMD() {
		return "module_addfavorite";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		int type = Integer.parseInt(WebUtils.getHTTPRequestParameter(req, "type"));
		long id = Long.parseLong(WebUtils.getHTTPRequestParameter(req, "id"));
		long userID = ServiceUtils.getCurrentUserID(req);
		boolean added = EntryControl.getInstance().hasEntryPrivilege(userID, type, id);
		if (added) {
			UserControl.getInstance().addFavorite(userID, type, id);
		}
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(added);
		out.flush();
		out.close();
	}
}

package com.fr.web.core;

import com.fr.general.ComparatorUtils;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebActionsDispatcher {
	/**
	 * Runs the action whose getCMD is the request's cmd; with none, nothing is written.
	 */
	public static void dealForActionNoSessionIDCMD(HttpServletRequest req, HttpServletResponse res, ActionNoSessionCMD[] actions) throws Exception {
		String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
		for (int i = 0; i < actions.length; i++) {
			if (ComparatorUtils.equals(actions[i].getCMD(), cmd)) {
				actions[i].actionCMD(req, res);
				return;
			}
		}
	}
}

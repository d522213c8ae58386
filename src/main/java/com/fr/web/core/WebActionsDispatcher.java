package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebActionsDispatcher {
	public static void dealForActionNoSessionIDCMD(HttpServletRequest arg0, HttpServletResponse arg1, ActionNoSessionCMD[] arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

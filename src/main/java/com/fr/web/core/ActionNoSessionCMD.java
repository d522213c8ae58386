package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A command of a service that needs no report session: getCMD names it, actionCMD answers it.
 */
public abstract class ActionNoSessionCMD {
	public ActionNoSessionCMD() {
	}

	public abstract void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception;

	public abstract String getCMD();
}

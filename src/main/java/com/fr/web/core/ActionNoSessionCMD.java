package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ActionNoSessionCMD {
	public ActionNoSessionCMD() {
	}

	public abstract void actionCMD(HttpServletRequest arg0, HttpServletResponse arg1) throws Exception;

	public abstract String getCMD();
}

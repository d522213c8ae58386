package com.fr.stable.web;

import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Weblet {
	SessionProvider createSessionIDInfor(HttpServletRequest arg0, String arg1, Map arg2) throws Exception;

	void dealWeblet(HttpServletRequest arg0, HttpServletResponse arg1) throws Exception;

	boolean isChart();

	boolean isForm();

	boolean isSessionOccupy();
}

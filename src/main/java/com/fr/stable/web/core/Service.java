package com.fr.stable.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Service {
	String actionOP();

	void process(HttpServletRequest arg0, HttpServletResponse arg1, String arg2) throws Exception;
}

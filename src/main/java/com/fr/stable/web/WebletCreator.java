package com.fr.stable.web;

import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface WebletCreator {
	Weblet createEmbeddedWeblet(String arg0, Map arg1) throws Exception;

	Weblet createWebletByRequest(HttpServletRequest arg0, HttpServletResponse arg1) throws Exception;

	String[] getCheckParamPath();
}

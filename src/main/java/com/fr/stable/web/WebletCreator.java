/*
 * Declares making a Weblet, embedded by name with parameters or from a servlet request, plus a
 * list of check paths.
 */
package com.fr.stable.web;

import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface WebletCreator {
	Weblet createEmbeddedWeblet(String name, Map parameters) throws Exception;

	Weblet createWebletByRequest(HttpServletRequest req, HttpServletResponse res) throws Exception;

	String[] getCheckParamPath();
}

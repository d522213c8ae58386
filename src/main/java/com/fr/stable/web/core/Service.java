/*
 * Declares a servlet handler: actionOP names its operation, and process handles a request for it.
 */
package com.fr.stable.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Service {
	String actionOP();

	void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception;
}

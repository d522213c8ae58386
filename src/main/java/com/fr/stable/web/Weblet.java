package com.fr.stable.web;

import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A unit of the web front that answers a request with its page (a form, a report), keeping
 * what it shows in a session.
 */
public interface Weblet {
	/**
	 * The session info for a new session with the given id.
	 */
	SessionProvider createSessionIDInfor(HttpServletRequest req, String sessionID, Map parameterMap) throws Exception;

	/**
	 * Answers the request: makes the session and writes the page.
	 */
	void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception;

	boolean isChart();

	boolean isForm();

	boolean isSessionOccupy();
}

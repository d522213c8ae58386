package com.fr.privilege.base;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The outcome of an access check: whether it lets the request through, and what to answer when not.
 */
public interface PrivilegeVote {
	void action(HttpServletRequest req, HttpServletResponse res) throws Exception;

	boolean isPermitted();
}

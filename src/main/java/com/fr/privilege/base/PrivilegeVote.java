package com.fr.privilege.base;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PrivilegeVote {
	void action(HttpServletRequest arg0, HttpServletResponse arg1) throws Exception;

	boolean isPermitted();
}

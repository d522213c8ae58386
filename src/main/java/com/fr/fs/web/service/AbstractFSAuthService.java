package com.fr.fs.web.service;

import com.fr.privilege.base.PrivilegeVote;
import com.fr.stable.web.core.Service;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractFSAuthService implements Service {
	public AbstractFSAuthService() {
	}

	protected PrivilegeVote getFSVote(HttpServletRequest arg0, HttpServletResponse arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.web.service;

import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.fs.privilege.base.FSPrivilegeVote;
import com.fr.privilege.base.PrivilegeVote;
import com.fr.stable.web.core.Service;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A platform service that only a signed-in user may use.
 */
public abstract class AbstractFSAuthService implements Service {
	private static final PrivilegeVote FS_AUTH_PASS = new PrivilegeVote() {
		public boolean isPermitted() {
			return true;
		}

		public void action(HttpServletRequest req, HttpServletResponse res) {
		}
	};

	public AbstractFSAuthService() {
	}

	/**
	 * Permits a request whose session holds an FSAuthentication, else FS_AUTH_ERROR.
	 */
	protected PrivilegeVote getFSVote(HttpServletRequest req, HttpServletResponse res) {
		if (FSAuthenticationManager.exAuth4FineServer(req) != null) {
			return FS_AUTH_PASS;
		}
		return FSPrivilegeVote.FS_AUTH_ERROR;
	}
}

package com.fr.web.ut;

import com.fr.stable.web.core.Service;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletRequest;

public class LayoutService implements Service {
	public LayoutService() {
	}

	public String actionOP() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void process(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

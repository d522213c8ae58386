package com.fr.web.core;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletRequest;
import com.fr.stable.web.core.Service;

public class ReportDispatcher {
	public static void registerGroupService(Service[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void dealWithRequest(HttpServletRequest req, HttpServletResponse res) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

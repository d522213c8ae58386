package com.fr.fs.web.service;

import com.fr.web.core.ActionNoSessionCMD;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletRequest;

public class FSMailModuleGetAllReportAction extends ActionNoSessionCMD {
	public FSMailModuleGetAllReportAction() {
	}

	public String getCMD() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.web.service;

import com.fr.stable.web.core.Service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSLoadService implements Service {
	public String actionOP() {
		return "fs_load";
	}

	public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.web.service;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtils {
	public static long getCurrentUserID(HttpServletRequest arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

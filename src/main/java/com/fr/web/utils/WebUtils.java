package com.fr.web.utils;

import java.io.PrintWriter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {
	public static PrintWriter createPrintWriter(HttpServletResponse arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static String getHTTPRequestParameter(HttpServletRequest arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static String getOriginalURL(HttpServletRequest arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean isMobileAPPRequest(HttpServletRequest arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

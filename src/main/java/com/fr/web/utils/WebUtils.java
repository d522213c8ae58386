package com.fr.web.utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Request and response helpers.
 */
public class WebUtils {
	private WebUtils() {
	}

	/**
	 * The request parameter, or null when it is not sent.
	 */
	public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
		return req.getParameter(name);
	}

	/**
	 * The request's parameters, each name with its first value.
	 */
	public static Map createParameterMap(HttpServletRequest req) {
		Map parameterMap = new HashMap();
		for (Enumeration names = req.getParameterNames(); names.hasMoreElements(); ) {
			String name = (String) names.nextElement();
			parameterMap.put(name, req.getParameter(name));
		}
		return parameterMap;
	}

	/**
	 * The response's writer, in UTF-8.
	 */
	public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
		res.setCharacterEncoding("UTF-8");
		if (res.getContentType() == null) {
			res.setContentType("text/html;charset=UTF-8");
		}
		return res.getWriter();
	}

	/**
	 * The full URL the request asked for, with its query.
	 */
	public static String getOriginalURL(HttpServletRequest req) {
		String query = req.getQueryString();
		return req.getRequestURL().toString() + (query == null ? "" : "?" + query);
	}

	/**
	 * True for a request of the mobile app, which names its device in __device__.
	 */
	public static boolean isMobileAPPRequest(HttpServletRequest req) {
		return req.getParameter("__device__") != null;
	}
}

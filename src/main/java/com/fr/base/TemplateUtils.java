package com.fr.base;

import com.fr.web.core.ReportDispatcher;

/**
 * Fills the ${...} variables of a text from the request being served.
 */
public class TemplateUtils {
	/**
	 * Replaces ${servletURL} with the servlet URL of the request this thread serves.
	 */
	public static String render(String text) {
		String url = ReportDispatcher.getServletURL();
		return text.replace("${servletURL}", url == null ? "" : url);
	}
}

package com.fr.base;

/**
 * Fills the ${...} variables of a text from the request being served.
 */
public class TemplateUtils {
	private static final ThreadLocal SERVLET_URL = new ThreadLocal();

	/**
	 * Keeps the servlet URL of the request this thread serves (the dispatcher sets it).
	 */
	public static void setServletURL(String url) {
		SERVLET_URL.set(url);
	}

	/**
	 * Replaces ${servletURL} with the current request's servlet URL.
	 */
	public static String render(String text) {
		Object url = SERVLET_URL.get();
		return text.replace("${servletURL}", url == null ? "" : url.toString());
	}
}

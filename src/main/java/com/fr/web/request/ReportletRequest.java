package com.fr.web.request;

/**
 * What a reportlet reads from the request it serves: parameters by name.
 */
public interface ReportletRequest {
	Object getParameter(String name);
}

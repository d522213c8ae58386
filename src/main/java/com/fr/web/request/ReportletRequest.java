package com.fr.web.request;

public interface ReportletRequest {
	Object getParameter(String arg0);
}

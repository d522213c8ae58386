package com.fr.web.core;

import com.fr.main.TemplateWorkBook;
import com.fr.stable.web.SessionProvider;
import com.fr.stable.web.Weblet;
import com.fr.web.WebletException;
import com.fr.web.request.ReportletRequest;

import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Reportlet implements Weblet {
	public TemplateWorkBook createReport(ReportletRequest arg0) throws WebletException {
		throw new UnsupportedOperationException("SKELETON");
	}

	public SessionProvider createSessionIDInfor(HttpServletRequest req, String path, Map parameterMap) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isChart() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isForm() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isSessionOccupy() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

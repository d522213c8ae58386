package com.fr.web.weblet;

import com.fr.stable.web.Weblet;
import com.fr.stable.web.SessionProvider;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletRequest;

public class TemplateFormlet implements Weblet {
	public TemplateFormlet(String arg0) {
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

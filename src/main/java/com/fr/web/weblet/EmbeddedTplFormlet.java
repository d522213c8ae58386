package com.fr.web.weblet;

import com.fr.stable.web.Weblet;
import com.fr.stable.web.SessionProvider;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletRequest;
import java.util.Map;

public class EmbeddedTplFormlet implements Weblet {
	public EmbeddedTplFormlet(String arg0, Map arg1) {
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

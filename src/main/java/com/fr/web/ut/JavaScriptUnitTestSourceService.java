package com.fr.web.ut;

import com.fr.stable.ArrayUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.web.core.Service;
import com.fr.web.factory.WebUnitManager;
import com.fr.web.utils.WebUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends one registered script or style file, read from the classpath; a registered file that
 * is not there is sent empty, and a file that is not registered is not sent.
 */
public class JavaScriptUnitTestSourceService implements Service {
	public JavaScriptUnitTestSourceService() {
	}

	public String actionOP() {
		return "ut_source";
	}

	/**
	 * The URL under which this service sends the file.
	 */
	static String createURL(HttpServletRequest req, String file) {
		try {
			return req.getContextPath() + req.getServletPath() + "?op=ut_source&file=" + URLEncoder.encode(file, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
		String file = WebUtils.getHTTPRequestParameter(req, "file");
		if (!ArrayUtils.contains(StableFactory.getAllFiles4WebClient(), file)
				&& !ArrayUtils.contains(StableFactory.getAllCssFiles4WebClient(), file)
				&& !ArrayUtils.contains(WebUnitManager.getInstance().getFiles4WebUnitTest(), file)) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, "Not a registered file: " + file);
			return;
		}
		res.setContentType((file.endsWith(".css") ? "text/css" : "text/javascript") + ";charset=UTF-8");
		InputStream in = JavaScriptUnitTestSourceService.class.getResourceAsStream(file);
		OutputStream out = res.getOutputStream();
		if (in != null) {
			try {
				byte[] buf = new byte[4096];
				for (int len; (len = in.read(buf)) > 0; ) {
					out.write(buf, 0, len);
				}
			} finally {
				in.close();
			}
		}
		out.flush();
	}
}

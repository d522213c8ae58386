/*
 * Serves the "ut" page: an HTML head with a script tag for each client script registered with
 * StableFactory, then one for each web-unit-test file from WebUnitManager, all loaded through the
 * ut_source service, followed by an empty body. Browsers run such tags in order, so the client
 * scripts load before the tests.
 */
package com.fr.web.ut;

import com.fr.stable.bridge.StableFactory;
import com.fr.stable.html.Tag;
import com.fr.stable.web.core.Service;
import com.fr.web.factory.WebUnitManager;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The web unit-test page: it loads every registered client script, then the web-unit-test
 * files, each through the source service.
 */
public class JavaScriptUnitTestService implements Service {
	public JavaScriptUnitTestService() {
	}

	public String actionOP() {
		return "ut";
	}

	public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print("<html><head><title>Web Unit Test</title>");
		writeScripts(out, req, StableFactory.getAllFiles4WebClient());
		writeScripts(out, req, WebUnitManager.getInstance().getFiles4WebUnitTest());
		out.print("</head><body></body></html>");
		out.flush();
	}

	private static void writeScripts(PrintWriter out, HttpServletRequest req, String[] files) {
		for (int i = 0; i < files.length; i++) {
			Tag script = new Tag("script");
			script.attr("type", "text/javascript");
			// createURL URL-encodes the path, so it reaches ut_source as a single file parameter.
			script.attr("src", JavaScriptUnitTestSourceService.createURL(req, files[i]));
			out.print(script.toHtml());
		}
	}
}

/*
 * Serves the "layout" page: an HTML head with a stylesheet link for each CSS file registered with
 * StableFactory, followed by an empty body.
 */
package com.fr.web.ut;

import com.fr.stable.bridge.StableFactory;
import com.fr.stable.html.Tag;
import com.fr.stable.web.core.Service;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The layout page: it links every registered style through the source service.
 */
public class LayoutService implements Service {
	public LayoutService() {
	}

	public String actionOP() {
		return "layout";
	}

	public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print("<html><head><title>Layout</title>");
		String[] files = StableFactory.getAllCssFiles4WebClient();
		for (int i = 0; i < files.length; i++) {
			Tag link = new Tag("link");
			link.attr("rel", "stylesheet");
			link.attr("type", "text/css");
			// The href goes to ut_source, which sends only registered files; these names come from
			// the same CSS list it checks, so each link is accepted and sent as text/css.
			link.attr("href", JavaScriptUnitTestSourceService.createURL(req, files[i]));
			out.print(link.toHtml());
		}
		out.print("</head><body></body></html>");
		out.flush();
	}
}

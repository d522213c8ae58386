package com.fr.web.core;

import com.fr.report.module.EngineModuleResolverFactory;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Weblet;
import com.fr.stable.web.core.Service;
import com.fr.web.factory.WebletFactory;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Hands each request to the service registered for its op, or else to a weblet: one a weblet
 * creator makes for it, one a creator embeds under its reportlet name, or the report of that name.
 */
public class ReportDispatcher {
	private static Map serviceMap = new HashMap();
	private static ThreadLocal servletURL = new ThreadLocal();

	private ReportDispatcher() {
	}

	/**
	 * Registers each service under its op; a later one with the same op takes its place.
	 */
	public static void registerGroupService(Service[] services) {
		for (int i = 0; i < services.length; i++) {
			serviceMap.put(services[i].actionOP(), services[i]);
		}
	}

	/**
	 * The servlet URL of the request being served on this thread.
	 */
	public static String getServletURL() {
		return (String) servletURL.get();
	}

	public static void dealWithRequest(HttpServletRequest req, HttpServletResponse res) throws Exception {
		servletURL.set(req.getContextPath() + req.getServletPath());
		try {
			dispatch(req, res);
		} finally {
			servletURL.remove();
		}
	}

	private static void dispatch(HttpServletRequest req, HttpServletResponse res) throws Exception {
		String op = WebUtils.getHTTPRequestParameter(req, "op");
		if (StringUtils.isNotEmpty(op)) {
			Service service = (Service) serviceMap.get(op);
			if (service == null) {
				res.sendError(HttpServletResponse.SC_NOT_FOUND, "No service for op: " + op);
				return;
			}
			service.process(req, res, op);
			return;
		}
		Weblet weblet = WebletFactory.createWebletByRequest(req, res);
		String reportlet = WebUtils.getHTTPRequestParameter(req, "reportlet");
		if (weblet == null && StringUtils.isNotEmpty(reportlet)) {
			weblet = WebletFactory.createEmbeddedWeblet(reportlet, WebUtils.createParameterMap(req));
			if (weblet == null) {
				weblet = EngineModuleResolverFactory.generateReportlet(reportlet);
			}
		}
		if (weblet == null) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, "No op, formlet or reportlet in the request.");
			return;
		}
		weblet.dealWeblet(req, res);
	}
}

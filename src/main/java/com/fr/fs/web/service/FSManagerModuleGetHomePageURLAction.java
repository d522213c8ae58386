/*
 * Answers "getHomePageURL" with the configured home page URL passed through addTimestamp, which
 * FSMobileMainGetHomePageURLAction also uses.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取主页路径
 * 
 */
public class FSManagerModuleGetHomePageURLAction extends ActionNoSessionCMD {

	public FSManagerModuleGetHomePageURLAction(){}
	
	public String getCMD() {
		return "getHomePageURL";
	}
	
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.write(addTimestamp(req, FSConfig.getInstance().getHomePageURL()));
		out.flush();
		out.close();
	}
	
	//加一个时间戳，并记录到session中
	public static String addTimestamp(HttpServletRequest req, String url) {
		// The timestamp is the Date string of the current time. It is stored in the session under
		// itself even when "notchecked" keeps it out of the URL.
		String timestamp = Calendar.getInstance().getTime().toString();
		req.getSession().setAttribute(timestamp, timestamp);
		if (Boolean.valueOf(WebUtils.getHTTPRequestParameter(req, "notchecked"))) {
			return url;
		}
		// A "?" after the first character joins the parameter with "&", so "/a?x=1" becomes
		// "/a?x=1&fr_check_url=<timestamp>". Otherwise, including for "" or a "?" at index 0, the
		// parameter opens a query with "?".
		if (url.indexOf("?") > 0) {
			return new StringBuffer().append(url).append("&").append("fr_check_url=").append(timestamp).toString();
		} else {
			return new StringBuffer().append(url).append("?").append("fr_check_url=").append(timestamp).toString();
		}
	}
}

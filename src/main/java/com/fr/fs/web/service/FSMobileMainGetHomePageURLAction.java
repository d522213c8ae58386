/*
 * Answers "getMobileHomePageURL" with the configured home page URL, first normalized for the
 * mobile client and then timestamped by FSManagerModuleGetHomePageURLAction.addTimestamp.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 移动端获取主页路径
 * 
 */
public class FSMobileMainGetHomePageURLAction extends ActionNoSessionCMD {

	public FSMobileMainGetHomePageURLAction(){}
	
	public String getCMD() {
		return "getMobileHomePageURL";
	}
	
	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		PrintWriter out = WebUtils.createPrintWriter(res);
		String url = FSConfig.getInstance().getHomePageURL();
		
		//移动BI主页url为空时的处理
		//既没有协议也不是路径时补上http://
		if (StringUtils.isBlank(url)) {
			url = "";
		} else if(!Pattern.matches("[a-zA-z]+://[^\\s]*", url) && !Pattern.matches("[^\\s]*/[^\\s]*", url.replaceAll(" ", ""))) {
			url = new StringBuffer().append("http://").append(url).toString();
		}
		
		out.write(FSManagerModuleGetHomePageURLAction.addTimestamp(req, url));
		out.flush();
		out.close();
	}
}

/*
 * Answers module_getrootreport with a JSON array that
 * FSMailModuleGetAllReportAction.addShowReports fills from EntryCache's root node for the
 * signed-in user.
 */
package com.fr.fs.web.service;

import com.fr.fs.cache.EntryCache;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import org.json.JSONArray;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The report entries directly under the root folder that the user may see.
 */
public class FSMainModuleGetRootReportAction extends ActionNoSessionCMD {
	public FSMainModuleGetRootReportAction() {
	}

	public String getCMD() {
		return "module_getrootreport";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		JSONArray ja = new JSONArray();
		// The array starts empty and addShowReports appends to it, so if it adds nothing the
		// response is [].
		FSMailModuleGetAllReportAction.addShowReports(EntryCache.getRootNode(), ServiceUtils.getCurrentUserID(req), false, ja);
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(ja);
		out.flush();
		out.close();
	}
}

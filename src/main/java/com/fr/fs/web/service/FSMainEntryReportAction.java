package com.fr.fs.web.service;

import com.fr.base.TemplateUtils;
import com.fr.fs.cache.EntryCache;
import com.fr.fs.control.EntryControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.platform.entry.BaseEntry;
import com.fr.web.platform.entry.ReportletEntry;
import com.fr.web.utils.WebUtils;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One entry (by type and id) the user may see: its JSON, with the url that opens it (a template
 * opens through reportlet=, a link is its own url).
 */
public class FSMainEntryReportAction extends ActionNoSessionCMD {
	public FSMainEntryReportAction() {
	}

	public String getCMD() {
		return "entryreport";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		int type = Integer.parseInt(WebUtils.getHTTPRequestParameter(req, "type"));
		long id = Long.parseLong(WebUtils.getHTTPRequestParameter(req, "id"));
		// An entry that is not in the directory is seen by no one.
		if (!EntryControl.getInstance().hasEntryPrivilege(ServiceUtils.getCurrentUserID(req), type, id)) {
			throw new NoPrivilegeException();
		}
		BaseEntry entry = (BaseEntry) EntryCache.getCacheEntry(type, id);
		JSONObject jo = entry.createJSONConfig();
		if (entry instanceof ReportletEntry) {
			jo.put("url", TemplateUtils.render("${servletURL}?reportlet=") + URLEncoder.encode(((ReportletEntry) entry).getReportletPath(), "UTF-8"));
		}
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(jo);
		out.flush();
		out.close();
	}
}

/*
 * Handles reportletfolder by listing one folder under the env's reportlets directory as a JSON
 * array. It keeps subfolders and names ending in .cpt or .frm, and gives each its display text,
 * its path relative to reportlets, and whether it is a folder.
 */
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The folders and templates (.cpt, .frm) directly under a path of the env's reportlets/.
 */
public class FSReportletFolderAction extends ActionNoSessionCMD {
	public FSReportletFolderAction() {
	}

	public String getCMD() {
		return "reportletfolder";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		String path = WebUtils.getHTTPRequestParameter(req, "path");
		// A blank or missing path means the reportlets folder itself.
		path = StringUtils.isBlank(path) ? "" : path;
		// a path that climbs out of reportlets/ lists nothing
		File[] files = path.indexOf("..") != -1 ? null : new File(new File(FRContext.getCurrentEnv().getPath(), "reportlets"), path).listFiles();
		JSONArray ja = new JSONArray();
		// listFiles gives null when the folder is missing or not a directory, and files is also
		// null for a path containing "..". Either way the response is [].
		if (files != null) {
			// Sorting in File order gives the same listing order on every call.
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();
				if (files[i].isDirectory() || name.endsWith(".cpt") || name.endsWith(".frm")) {
					JSONObject jo = new JSONObject();
					jo.put("text", name);
					// Path "sales" with name "q1.cpt" gives "sales/q1.cpt"; at the top level the
					// name alone is used. This value can be sent back as the next path to open a
					// subfolder.
					jo.put("path", path.length() == 0 ? name : path + "/" + name);
					jo.put("isParent", files[i].isDirectory());
					ja.put(jo);
				}
			}
		}
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(ja);
		out.flush();
		out.close();
	}
}

package com.fr.fs.web.service;

import com.fr.fs.cache.EntryCache;
import com.fr.fs.cache.EntryTreeFolderNode;
import com.fr.fs.control.EntryControl;
import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.platform.entry.BaseEntry;
import com.fr.web.platform.entry.Entry;
import com.fr.web.utils.WebUtils;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Every report entry (any entry but a folder) of the directory the user may see, in one flat list.
 */
public class FSMailModuleGetAllReportAction extends ActionNoSessionCMD {
	public FSMailModuleGetAllReportAction() {
	}

	public String getCMD() {
		return "module_getallreport";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		JSONArray ja = new JSONArray();
		addShowReports(EntryCache.getRootNode(), ServiceUtils.getCurrentUserID(req), true, ja);
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(ja);
		out.flush();
		out.close();
	}

	/**
	 * Adds the JSON of each report entry of the folder that the user may see; deep also walks
	 * its subfolders.
	 */
	static void addShowReports(EntryTreeFolderNode folder, long userID, boolean deep, JSONArray ja) throws JSONException {
		Entry[] nodes = folder.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] instanceof FolderEntry) {
				if (deep) {
					addShowReports(EntryCache.getFolderTreeNode(nodes[i].getId()), userID, deep, ja);
				}
			} else if (EntryControl.getInstance().hasEntryPrivilege(userID, nodes[i].getEntryType(), nodes[i].getId())) {
				ja.put(((BaseEntry) nodes[i]).createJSONConfig());
			}
		}
	}
}

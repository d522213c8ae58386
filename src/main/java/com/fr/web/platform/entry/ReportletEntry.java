package com.fr.web.platform.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A template of the env's reportlets folder (entry type 1).
 */
public class ReportletEntry extends BaseEntry {
	public static final int TYPE = 1;

	private String reportletPath;

	public int getEntryType() {
		return TYPE;
	}

	public String getReportletPath() {
		return reportletPath;
	}

	public void setReportletPath(String reportletPath) {
		this.reportletPath = reportletPath;
	}

	/**
	 * Adds the path and, as nodeicon, its extension ("cpt", "frm").
	 */
	public JSONObject createJSONConfig() throws JSONException {
		JSONObject jo = super.createJSONConfig();
		jo.put("reportletpath", reportletPath);
		if (reportletPath != null) {
			jo.put("nodeicon", reportletPath.substring(reportletPath.lastIndexOf('.') + 1));
		}
		return jo;
	}
}

/*
 * Directory entry for a downloadable env file; adds its path to the base JSON.
 */
package com.fr.web.platform.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file of the env to download (entry type 2).
 */
public class FileEntry extends BaseEntry {
	public static final int TYPE = 2;

	private String filePath;

	public int getEntryType() {
		return TYPE;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public JSONObject createJSONConfig() throws JSONException {
		// put returns the same object, so the base keys and filepath come back together.
		return super.createJSONConfig().put("filepath", filePath);
	}
}

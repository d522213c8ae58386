/*
 * Entry of type 3 that adds its URL to the base JSON config under "url".
 */
package com.fr.web.platform.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A link to a URL (entry type 3).
 */
public class URLEntry extends BaseEntry {
	public static final int TYPE = 3;

	private String url;

	public int getEntryType() {
		return TYPE;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public JSONObject createJSONConfig() throws JSONException {
		// put returns the same JSONObject, which is what gets returned.
		return super.createJSONConfig().put("url", url);
	}
}

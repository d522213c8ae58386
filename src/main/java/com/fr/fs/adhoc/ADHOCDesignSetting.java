package com.fr.fs.adhoc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The design of an ad-hoc report, as the client sends it: a JSON object.
 */
public class ADHOCDesignSetting {
	private JSONObject config;

	/**
	 * Text that is not a JSON object throws JSONException.
	 */
	public ADHOCDesignSetting(String json) throws JSONException {
		this.config = new JSONObject(json);
	}

	public String toString() {
		return config.toString();
	}
}

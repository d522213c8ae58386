/*
 * Holds the fields that stored directory entries share and turns them into the JSON object a
 * client receives. Each concrete kind supplies its type number through getEntryType and can extend
 * createJSONConfig with the field that opens it, as FileEntry adds filepath.
 */
package com.fr.web.platform.entry;

import com.fr.data.dao.DAOBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored directory entry: its parent folder, the name shown and a description.
 */
public abstract class BaseEntry extends DAOBean implements Entry, Cloneable {
	/**
	 * Stays 0 until set, so an entry never given a parent reports parentid 0.
	 */
	private long parentId;
	private String displayName;
	private String description;

	public BaseEntry() {
	}

	public BaseEntry(String displayName, String description) {
		this.displayName = displayName;
		this.description = description;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * id, parentid, entrytype, text and description; the kinds add what opens them.
	 */
	public JSONObject createJSONConfig() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("id", getId());
		jo.put("parentid", getParentId());
		// Comes from the concrete kind, e.g. 2 for FileEntry.
		jo.put("entrytype", getEntryType());
		jo.put("text", getDisplayName());
		// With org.json, a null value removes the key, so an unset name or description is simply
		// absent.
		jo.put("description", getDescription());
		return jo;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

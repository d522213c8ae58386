package com.fr.fs.control;

import com.fr.fs.cache.EntryCache;
import com.fr.fs.cache.EntryTreeFolderNode;
import com.fr.fs.cache.RoleCache;
import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.web.platform.entry.BaseEntry;
import com.fr.web.platform.entry.Entry;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The directory as a user may see it.
 */
public class EntryControl {
	private static final EntryControl INSTANCE = new EntryControl();

	public static EntryControl getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether the user may see the cached entry: the super manager sees all, others what one of
	 * their roles may see.
	 */
	public boolean hasEntryPrivilege(long userId, int type, long entryId) {
		if (EntryCache.getCacheEntry(type, entryId) == null) {
			return false;
		}
		UserControl control = UserControl.getInstance();
		if (userId == control.getSuperManagerID()) {
			return true;
		}
		List roles = control.getRoleIDs(userId);
		for (int i = 0; i < roles.size(); i++) {
			if (RoleCache.hasEntryPrivilege(((Long) roles.get(i)).longValue(), type, entryId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The folder tree under the root that the user may see: each entry's JSON, a folder with
	 * its visible children as ChildNodes, any other entry with leaf true.
	 */
	public JSONArray getRootShowFolder(long userId) throws JSONException {
		return createShowChildren(EntryCache.getRootNode(), userId);
	}

	private JSONArray createShowChildren(EntryTreeFolderNode folder, long userId) throws JSONException {
		JSONArray array = new JSONArray();
		Entry[] nodes = folder.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			if (!hasEntryPrivilege(userId, nodes[i].getEntryType(), nodes[i].getId())) {
				continue;
			}
			JSONObject jo = ((BaseEntry) nodes[i]).createJSONConfig();
			if (nodes[i] instanceof FolderEntry) {
				jo.put("ChildNodes", createShowChildren(EntryCache.getFolderTreeNode(nodes[i].getId()), userId));
			} else {
				jo.put("leaf", true);
			}
			array.put(jo);
		}
		return array;
	}
}

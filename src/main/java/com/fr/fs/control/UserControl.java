package com.fr.fs.control;

import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.Favorite;
import com.fr.fs.base.entity.RoleModulePrivilege;
import com.fr.fs.base.entity.User;
import com.fr.fs.base.entity.UserRole;
import com.fr.fs.cache.EntryCache;
import com.fr.fs.cache.ModuleCache;
import com.fr.fs.cache.RoleCache;
import com.fr.fs.dao.DaoAccess;
import com.fr.general.ComparatorUtils;
import com.fr.web.platform.entry.BaseEntry;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stored users: by name and id, their roles and module privileges, their favorites.
 */
public class UserControl {
	private static final UserControl INSTANCE = new UserControl();

	public static UserControl getInstance() {
		return INSTANCE;
	}

	/**
	 * The id of the user of this name, or null.
	 */
	public Long getUser(String username) {
		List users = DaoAccess.getInstance().findAll(User.class);
		for (int i = 0; i < users.size(); i++) {
			User user = (User) users.get(i);
			if (ComparatorUtils.equals(user.getUsername(), username)) {
				return new Long(user.getId());
			}
		}
		return null;
	}

	/**
	 * The user of this id, or null.
	 */
	public User getUser(Long id) {
		return (User) DaoAccess.getInstance().load(User.class, id.longValue());
	}

	/**
	 * Stores the user's changed fields (and password).
	 */
	public void saveUser(User user) throws Exception {
		DaoAccess.getInstance().save(user);
	}

	public long getSuperManagerID() {
		return FSConfig.getInstance().getSuperManagerID();
	}

	/**
	 * The ids (Long) of the user's roles.
	 */
	public List getRoleIDs(long userId) {
		List ids = new ArrayList();
		List list = DaoAccess.getInstance().findAll(UserRole.class);
		for (int i = 0; i < list.size(); i++) {
			if (((UserRole) list.get(i)).getUserid() == userId) {
				ids.add(new Long(((UserRole) list.get(i)).getRoleid()));
			}
		}
		return ids;
	}

	/**
	 * The module privileges (RoleModulePrivilege) of all the user's roles; for the super
	 * manager, one of every module.
	 */
	public Set getAllModulePrivileges(long userId) {
		Set set = new HashSet();
		if (userId == getSuperManagerID()) {
			List ids = ModuleCache.getModuleIDs();
			for (int i = 0; i < ids.size(); i++) {
				set.add(new RoleModulePrivilege(-1, ((Long) ids.get(i)).longValue()));
			}
			return set;
		}
		List roles = getRoleIDs(userId);
		for (int i = 0; i < roles.size(); i++) {
			set.addAll(RoleCache.getModulePrivileges(((Long) roles.get(i)).longValue()));
		}
		return set;
	}

	/**
	 * The user's favorites whose entries are in the directory: {id, entry: the entry's JSON}.
	 */
	public JSONArray getFavoriteNodesInfo(long userId) throws JSONException {
		JSONArray array = new JSONArray();
		List list = DaoAccess.getInstance().findAll(Favorite.class);
		for (int i = 0; i < list.size(); i++) {
			Favorite favorite = (Favorite) list.get(i);
			if (favorite.getUserid() == userId) {
				BaseEntry entry = (BaseEntry) EntryCache.getCacheEntry(favorite.getEntrytype(), favorite.getEntryid());
				if (entry != null) {
					array.put(new JSONObject().put("id", favorite.getId()).put("entry", entry.createJSONConfig()));
				}
			}
		}
		return array;
	}

	/**
	 * Adds the entry to the user's favorites, unless it is there already.
	 */
	public void addFavorite(long userId, int entryType, long entryId) throws Exception {
		if (findFavorite(userId, entryType, entryId) == null) {
			Favorite favorite = new Favorite();
			favorite.setUserid(userId);
			favorite.setEntrytype(entryType);
			favorite.setEntryid(entryId);
			DaoAccess.getInstance().save(favorite);
		}
	}

	/**
	 * Removes the entry from the user's favorites; false when it was not there.
	 */
	public boolean removeFavorite(long userId, int entryType, long entryId) throws Exception {
		Favorite favorite = findFavorite(userId, entryType, entryId);
		return favorite != null && DaoAccess.getInstance().remove(Favorite.class, favorite.getId());
	}

	private Favorite findFavorite(long userId, int entryType, long entryId) {
		List list = DaoAccess.getInstance().findAll(Favorite.class);
		for (int i = 0; i < list.size(); i++) {
			Favorite favorite = (Favorite) list.get(i);
			if (favorite.getUserid() == userId && favorite.getEntrytype() == entryType && favorite.getEntryid() == entryId) {
				return favorite;
			}
		}
		return null;
	}
}

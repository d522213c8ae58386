package com.fr.fs.cache;

import com.fr.fs.base.entity.RoleEntryPrivilege;
import com.fr.fs.base.entity.RoleModulePrivilege;
import com.fr.fs.base.entity.UserRole;
import com.fr.fs.dao.DaoAccess;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvChangedListener;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The roles' privileges, cached per role id (RoleCacheInfo) from the stored privileges and
 * checked through RoleCacheUtils. Built on first use, again after reset.
 */
public class RoleCache {
	private static Map roleInfoMap;

	static {
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
				reset();
			}
		});
	}

	public static synchronized void reset() {
		roleInfoMap = null;
	}

	private static synchronized Map getRoleInfoMap() {
		if (roleInfoMap == null) {
			Map map = new Hashtable();
			Map modules = new Hashtable();
			Map entries = new Hashtable();
			DaoAccess store = DaoAccess.getInstance();
			// Every role named in the store gets a module set, maybe empty: the keys of modules are
			// all the roles.
			List list = store.findAll(UserRole.class);
			for (int i = 0; i < list.size(); i++) {
				roleSet(modules, ((UserRole) list.get(i)).getRoleid());
			}
			list = store.findAll(RoleModulePrivilege.class);
			for (int i = 0; i < list.size(); i++) {
				roleSet(modules, ((RoleModulePrivilege) list.get(i)).getRoleid()).add(list.get(i));
			}
			list = store.findAll(RoleEntryPrivilege.class);
			for (int i = 0; i < list.size(); i++) {
				if (((RoleEntryPrivilege) list.get(i)).getView()) {
					roleSet(entries, ((RoleEntryPrivilege) list.get(i)).getRoleid()).add(list.get(i));
				}
				roleSet(modules, ((RoleEntryPrivilege) list.get(i)).getRoleid());
			}
			for (Iterator iter = modules.keySet().iterator(); iter.hasNext();) {
				Long roleID = (Long) iter.next();
				map.put(roleID, new RoleCacheInfo());
				RoleCacheUtils.refreshModulePrivileges(map, roleID.longValue(), (Set) modules.get(roleID));
				RoleCacheUtils.refreshEntryPrivileges(map, roleID.longValue(), (Set) entries.get(roleID));
			}
			roleInfoMap = map;
		}
		return roleInfoMap;
	}

	private static Set roleSet(Map map, long roleID) {
		Set set = (Set) map.get(new Long(roleID));
		if (set == null) {
			set = new HashSet();
			map.put(new Long(roleID), set);
		}
		return set;
	}

	/**
	 * The role's module privileges (RoleModulePrivilege); empty for an unknown role.
	 */
	public static Set getModulePrivileges(long roleID) {
		RoleCacheInfo info = (RoleCacheInfo) getRoleInfoMap().get(new Long(roleID));
		Set set = new HashSet();
		if (info != null) {
			synchronized (info) {
				set.addAll(info.moduleSet);
			}
		}
		return set;
	}

	/**
	 * Whether the role may see the cached entry: granted on it, on a folder above it, or, for a
	 * folder, on an entry at any depth below it. An entry not in the directory cache is seen by none.
	 */
	public static boolean hasEntryPrivilege(long roleID, int type, long entryID) {
		Map map = getRoleInfoMap();
		return map.containsKey(new Long(roleID)) && EntryCache.getCacheEntry(type, entryID) != null
				&& RoleCacheUtils.containEntryPrivilege(map, roleID, type, entryID);
	}
}

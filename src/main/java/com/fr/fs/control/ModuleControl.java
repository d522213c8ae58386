package com.fr.fs.control;

import com.fr.fs.base.entity.RoleModulePrivilege;
import com.fr.fs.cache.ModuleCache;

import java.util.Iterator;

/**
 * Module privileges that gate platform functions.
 */
public class ModuleControl {
	private static final ModuleControl INSTANCE = new ModuleControl();

	public static ModuleControl getInstance() {
		return INSTANCE;
	}

	/**
	 * The title privilege (login page, home page, navigation, style) comes with the platform
	 * attribute settings module.
	 */
	public boolean hasFSTitlePrivilege(long userId) {
		Iterator iter = UserControl.getInstance().getAllModulePrivileges(userId).iterator();
		while (iter.hasNext()) {
			if (((RoleModulePrivilege) iter.next()).getModuleid() == ModuleCache.FS_ATTR_SETTING_ID) {
				return true;
			}
		}
		return false;
	}
}

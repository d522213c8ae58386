package com.fr.fs.cache;

import com.fr.data.dao.RelationObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One role's cached privileges: modules, directory entries, departments and roles, and, per
 * plate, the ids of the plate's objects it may use.
 */
public class RoleCacheInfo {
	Set moduleSet = new HashSet();
	Set entryPrivilegeSet = new HashSet();
	Set depandcrolePrivilegeSet = new HashSet();
	Set ESPrivilegeSet = new HashSet();
	private Map platePrivileges = new HashMap();

	public void addPlatePrivileges(RelationObject relationObject, String plateName) {
		Set set = (Set) platePrivileges.get(plateName);
		if (set == null) {
			set = new HashSet();
			platePrivileges.put(plateName, set);
		}
		set.add(new Long(relationObject.getObjectId()));
	}

	public void clearPlatePrivileges(String plateName) {
		platePrivileges.remove(plateName);
	}

	public boolean containPlatePrivilege(long id, String plateName) {
		Set set = (Set) platePrivileges.get(plateName);
		return set != null && set.contains(new Long(id));
	}
}

package com.fr.fs.cache;

import com.fr.data.dao.RelationObject;
import java.util.Set;

public class RoleCacheInfo {
	public Set ESPrivilegeSet;

	public Set depandcrolePrivilegeSet;

	public Set entryPrivilegeSet;

	public Set moduleSet;

	public void addPlatePrivileges(RelationObject arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void clearPlatePrivileges(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean containPlatePrivilege(long arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

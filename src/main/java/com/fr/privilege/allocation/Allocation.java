package com.fr.privilege.allocation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What a role may use: the names of its data connections.
 */
public class Allocation {
	private Collection dsPrivilege = new ArrayList();

	public Collection getDSPrivilege() {
		return dsPrivilege;
	}
}

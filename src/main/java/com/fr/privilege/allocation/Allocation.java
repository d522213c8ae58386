package com.fr.privilege.allocation;

import java.util.Collection;

public class Allocation {
	public Collection getDSPrivilege() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.privilege.filter;

import com.fr.privilege.allocation.AuthorityAllocation;
import com.fr.privilege.base.PrivilegeFilter;

public class AuthorityControlFilter implements PrivilegeFilter {
	public AuthorityAllocation getAuthorityAllocation(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

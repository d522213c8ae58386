/*
 * Privilege filter mapping role names to their allocations; putting a role again replaces its
 * allocation, and an unknown role gives null.
 */
package com.fr.privilege.filter;

import com.fr.privilege.allocation.AuthorityAllocation;
import com.fr.privilege.base.PrivilegeFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Allocations by role name.
 */
public class AuthorityControlFilter implements PrivilegeFilter {
	/**
	 * A HashMap, so roles have no order.
	 */
	private Map allocations = new HashMap();

	public AuthorityAllocation getAuthorityAllocation(String role) {
		return (AuthorityAllocation) allocations.get(role);
	}

	public void putAuthorityAllocation(String role, AuthorityAllocation allocation) {
		allocations.put(role, allocation);
	}
}

package com.fr.privilege.allocation;

/**
 * The allocation of one role.
 */
public class AuthorityAllocation {
	private Allocation allocation = new Allocation();

	public Allocation getAllocation() {
		return allocation;
	}
}

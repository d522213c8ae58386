package com.fr.privilege.allocation;

public class AuthorityAllocation {
	public Allocation getAllocation() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

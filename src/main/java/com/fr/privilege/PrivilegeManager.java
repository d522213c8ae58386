/*
 * One shared holder of the server's authentication provider and privilege filter, both null until
 * set, plus a helper that turns the calculator's fr_authority variable into a role list.
 */
package com.fr.privilege;

import com.fr.privilege.base.PrivilegeFilter;
import com.fr.privilege.providers.AuthenticationProvider;
import com.fr.script.Calculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * The authentication provider and privilege filter of the server (none until set).
 */
public class PrivilegeManager {
	private static final PrivilegeManager INSTANCE = new PrivilegeManager();

	private AuthenticationProvider authenticationProvider;
	private PrivilegeFilter privilegeFilter;

	public static PrivilegeManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The role names the calculator holds as fr_authority (one name, an array or a collection).
	 */
	public static ArrayList getRoleFromCalculator(Calculator calculator) {
		// An array or a collection is copied element by element, and its items keep their types.
		// Any other non-null value becomes one string, and null gives an empty list. For example
		// {"a","b"} gives [a, b], and the number 7 gives ["7"].
		Object roles = calculator.resolveVariable("fr_authority");
		if (roles instanceof Object[]) {
			return new ArrayList(Arrays.asList((Object[]) roles));
		}
		if (roles instanceof Collection) {
			return new ArrayList((Collection) roles);
		}
		ArrayList list = new ArrayList();
		if (roles != null) {
			list.add(roles.toString());
		}
		return list;
	}

	public AuthenticationProvider getAuthenticationProvider() {
		return authenticationProvider;
	}

	public void setAuthenticationProvider(AuthenticationProvider authenticationProvider) {
		this.authenticationProvider = authenticationProvider;
	}

	public PrivilegeFilter getPrivilegeFilter() {
		return privilegeFilter;
	}

	public void setPrivilegeFilter(PrivilegeFilter privilegeFilter) {
		this.privilegeFilter = privilegeFilter;
	}
}

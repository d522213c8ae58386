package com.fr.privilege;

import com.fr.privilege.base.PrivilegeFilter;
import com.fr.privilege.providers.AuthenticationProvider;
import com.fr.script.Calculator;
import java.util.ArrayList;

public class PrivilegeManager {
	public static PrivilegeManager getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static ArrayList getRoleFromCalculator(Calculator arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public AuthenticationProvider getAuthenticationProvider() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public PrivilegeFilter getPrivilegeFilter() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

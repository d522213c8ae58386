package com.fr.privilege.ui;

import java.io.Serializable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class LoginUI implements Serializable {
	public LoginUI() {
	}

	public abstract String createURL(HttpServletRequest arg0, HttpServletResponse arg1) throws Exception;

	public void redirect2LoginUI(HttpServletRequest arg0, HttpServletResponse arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.web.core;

import com.fr.form.main.Form;
import com.fr.privilege.Authentication;
import com.fr.stable.web.SessionProvider;

import java.util.Map;

/**
 * The session of a form: the form shown, its template path (null for a form built by a class),
 * the session's parameters and the authentication of the request that opened it.
 */
public class FormSessionIDInfor implements SessionProvider {
	private String sessionID;
	private Form form;
	private String tplPath;
	private Map parameterMap;
	private Authentication authentication;

	public FormSessionIDInfor(String sessionID, Form form, String tplPath, Map parameterMap, Authentication authentication) {
		this.sessionID = sessionID;
		this.form = form;
		this.tplPath = tplPath;
		this.parameterMap = parameterMap;
		this.authentication = authentication;
	}

	public Form getForm() {
		return form;
	}

	public String getTemplatePath() {
		return tplPath;
	}

	public Map getParameterMap() {
		return parameterMap;
	}

	public Authentication getAuthentication() {
		return authentication;
	}
}

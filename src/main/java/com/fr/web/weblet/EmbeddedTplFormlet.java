package com.fr.web.weblet;

import com.fr.stable.web.SessionProvider;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A .frm template form shown inside another page, with the parameters that page gives it.
 */
public class EmbeddedTplFormlet extends TemplateFormlet {
	private Map parameterMap;

	public EmbeddedTplFormlet(String tplPath, Map parameterMap) {
		super(tplPath);
		this.parameterMap = parameterMap;
	}

	/**
	 * The session's parameters are the embedding page's, with the given ones over them.
	 */
	public SessionProvider createSessionIDInfor(HttpServletRequest req, String sessionID, Map extParams) throws Exception {
		Map params = new HashMap();
		if (parameterMap != null) {
			params.putAll(parameterMap);
		}
		if (extParams != null) {
			params.putAll(extParams);
		}
		return super.createSessionIDInfor(req, sessionID, params);
	}
}

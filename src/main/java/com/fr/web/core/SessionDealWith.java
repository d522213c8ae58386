package com.fr.web.core;

import com.fr.stable.web.SessionProvider;
import com.fr.stable.web.Weblet;

import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * The live sessions of the weblets (forms, reports), kept by session id.
 */
public class SessionDealWith {
	private static Map sessionMap = new Hashtable();

	private SessionDealWith() {
	}

	/**
	 * Makes a new session for the weblet: a fresh id, the session info the weblet creates for
	 * the request and the parameters, kept under that id. Returns the id.
	 */
	public static String generateSessionID(HttpServletRequest req, Weblet weblet, Map parameterMap) throws Exception {
		String sessionID = UUID.randomUUID().toString();
		SessionProvider sessionIDInfor = weblet.createSessionIDInfor(req, sessionID, parameterMap);
		if (sessionIDInfor != null) {
			sessionMap.put(sessionID, sessionIDInfor);
		}
		return sessionID;
	}

	/**
	 * The session info kept under the id, or null for an unknown (or null) id.
	 */
	public static SessionProvider getSessionIDInfor(String sessionID) {
		return sessionID == null ? null : (SessionProvider) sessionMap.get(sessionID);
	}
}

package com.fr.web.core;

import com.fr.stable.web.SessionProvider;

public class SessionDealWith {
	public static SessionProvider getSessionIDInfor(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

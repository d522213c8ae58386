package com.fr.web.core;

import com.fr.stable.web.core.Service;

public class ReportDispatcher {
	public static void registerGroupService(Service[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.cache;

import javax.servlet.http.HttpServletRequest;

public class ModuleCache {
	public static Object getModuleRootShowInfo(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Object getNodeInfo(long arg0, long arg1, HttpServletRequest arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

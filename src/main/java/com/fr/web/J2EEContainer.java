package com.fr.web;

public class J2EEContainer {
	public static boolean isWebLogic() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void init(String serverInfo) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

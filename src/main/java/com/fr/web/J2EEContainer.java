package com.fr.web;

/**
 * The servlet container the server runs in, from the servlet context's server info.
 */
public class J2EEContainer {
	private static String serverInfo = "";

	private J2EEContainer() {
	}

	public static void init(String info) {
		serverInfo = info == null ? "" : info;
	}

	public static boolean isWebLogic() {
		return serverInfo.toLowerCase().indexOf("weblogic") != -1;
	}
}

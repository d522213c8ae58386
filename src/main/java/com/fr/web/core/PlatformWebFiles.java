package com.fr.web.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's registered script and style bundles, each kept once, in the order
 * registered.
 */
public class PlatformWebFiles {
	private static final List JS = new ArrayList();
	private static final List CSS = new ArrayList();

	public static synchronized void registerJS(String js) {
		if (!JS.contains(js)) {
			JS.add(js);
		}
	}

	public static synchronized void registerCSS(String css) {
		if (!CSS.contains(css)) {
			CSS.add(css);
		}
	}

	/**
	 * The script bundles joined.
	 */
	public static synchronized String getRegisteredJS() {
		return join(JS);
	}

	/**
	 * The style bundles joined.
	 */
	public static synchronized String getRegisteredCSS() {
		return join(CSS);
	}

	private static String join(List list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
		}
		return sb.toString();
	}
}

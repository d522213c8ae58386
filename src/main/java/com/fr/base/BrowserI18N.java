package com.fr.base;

import java.util.Locale;

public class BrowserI18N {
	public static String getLocText(String arg0, Locale arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

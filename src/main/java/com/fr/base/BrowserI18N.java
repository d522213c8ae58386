package com.fr.base;

import com.fr.general.Inter;

import java.util.Locale;

/**
 * Texts in the browser's language.
 */
public class BrowserI18N {
	public static String getLocText(String key, Locale locale) {
		return Inter.getLocText(key, locale);
	}
}

package com.fr.base;

public class TemplateUtils {
	public static String render(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

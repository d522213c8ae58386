package com.fr.web.cache;

public class ReportCacheIdGenerator {
	public static String getId() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

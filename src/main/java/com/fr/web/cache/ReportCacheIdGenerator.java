package com.fr.web.cache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of report caches, unique in this server.
 */
public class ReportCacheIdGenerator {
	private static final AtomicLong NEXT = new AtomicLong();

	public static String getId() {
		return String.valueOf(NEXT.incrementAndGet());
	}
}

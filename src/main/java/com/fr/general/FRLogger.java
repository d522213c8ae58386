/*
 * Wraps the java.util.logging logger named com.fr in one shared instance reached through
 * getLogger. info logs at INFO and error at SEVERE. The schedule methods put the task name in
 * front of the message and pass it on.
 */
package com.fr.general;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The server's logger, over java.util.logging.
 */
public class FRLogger {
	private static final FRLogger INSTANCE = new FRLogger();

	private Logger logger = Logger.getLogger("com.fr");

	private FRLogger() {
	}

	public static FRLogger getLogger() {
		return INSTANCE;
	}

	/**
	 * The parameters as "name=value" pairs, joined by commas.
	 */
	public static String createParamString(Map paraMap) {
		// A null map gives an empty string. Pairs follow the map's iteration order, so a
		// LinkedHashMap holding a=1 then b=2 gives "a=1,b=2".
		StringBuffer sb = new StringBuffer();
		if (paraMap == null) {
			return sb.toString();
		}
		for (Iterator it = paraMap.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			// The comma goes before every pair but the first, found by the buffer already holding
			// text.
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return sb.toString();
	}

	public void info(String message) {
		logger.info(message);
	}

	public void error(String message) {
		logger.severe(message);
	}

	public void error(String message, Throwable e) {
		logger.log(Level.SEVERE, message, e);
	}

	/**
	 * Logs a schedule message with the name of its task.
	 */
	public void scheduleInfo(String taskName, String message) {
		// Task "daily" with message "done" logs "[Schedule][daily] done".
		info("[Schedule][" + taskName + "] " + message);
	}

	public void scheduleError(String taskName, String message, Throwable e) {
		error("[Schedule][" + taskName + "] " + message, e);
	}
}

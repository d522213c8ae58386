package com.fr.base;

/**
 * Values shared by the core of one thread.
 */
public class FRCoreContext {
	/**
	 * Set to <code>Boolean.TRUE</code> while the thread paints pages for an export.
	 */
	public static final ThreadLocal TMAP = new ThreadLocal();
}

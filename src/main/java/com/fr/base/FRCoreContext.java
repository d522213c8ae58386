package com.fr.base;

public class FRCoreContext {
	public static final ThreadLocal TMAP = null;
}

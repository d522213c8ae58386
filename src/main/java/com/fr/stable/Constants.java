package com.fr.stable;

public class Constants {
	public static final Object INIT_NULL = null;
}

package com.fr.stable;

public class Primitive {
	public static final Object NULL = null;
}

package com.fr.stable;

public class Primitive {
	/**
	 * An empty value, as distinct from no value.
	 */
	public static final Object NULL = new Object() {
		public String toString() {
			return "";
		}
	};
}

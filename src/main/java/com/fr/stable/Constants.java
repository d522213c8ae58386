package com.fr.stable;

public class Constants {
	/**
	 * The original value of a cell that had no value yet.
	 */
	public static final Object INIT_NULL = new Object() {
		public String toString() {
			return "INIT_NULL";
		}
	};
}

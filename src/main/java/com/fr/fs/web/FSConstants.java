package com.fr.fs.web;

public class FSConstants {
	/**
	 * The class names of plates (PlateFactory.containsPlate).
	 */
	public static class PLATE {
		public static final String BIS = "com.fr.bi.fs.BIPlate";
	}
}

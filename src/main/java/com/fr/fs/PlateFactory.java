package com.fr.fs;

public class PlateFactory {
	public static boolean containsPlate(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerPlate(AbstractFSPlate plate) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

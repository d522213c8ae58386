package com.fr.web;

public class J2EEContainer {
	public static boolean isWebLogic() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

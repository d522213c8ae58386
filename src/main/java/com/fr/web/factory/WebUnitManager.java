package com.fr.web.factory;

public class WebUnitManager {
	public static WebUnitManager getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void registerFiles4WebUnitTest(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

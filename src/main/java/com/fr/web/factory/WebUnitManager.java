package com.fr.web.factory;

import com.fr.stable.ArrayUtils;

/**
 * Keeps the script files registered for the web unit tests.
 */
public class WebUnitManager {
	private static final WebUnitManager INSTANCE = new WebUnitManager();

	private String[] files = ArrayUtils.EMPTY_STRING_ARRAY;

	public static WebUnitManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers the files in place of those registered before.
	 */
	public void registerFiles4WebUnitTest(String[] files4WebUnitTest) {
		files = files4WebUnitTest;
	}

	public String[] getFiles4WebUnitTest() {
		return files;
	}
}

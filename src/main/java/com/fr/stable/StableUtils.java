package com.fr.stable;

import java.io.File;

public class StableUtils {
	public static byte[] getBytes() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void mkdirs(File arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static String pathJoin(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

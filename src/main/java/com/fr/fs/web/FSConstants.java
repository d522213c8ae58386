package com.fr.fs.web;

public class FSConstants {


	public static class PLATE {
		public static final String BIS = null;
	}
}

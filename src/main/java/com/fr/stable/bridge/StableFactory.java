package com.fr.stable.bridge;

import com.fr.base.DefaultNameSpace;
import java.util.Map;

public class StableFactory {
	public static Object createNewObject(String arg0, Object[] arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Object createNewObject(String arg0, Object[] arg1, Map arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerChartFiles4IEWebClient(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerChartFiles4WebClient(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerCssFiles4MobileWebClient(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerCssFiles4WebClient(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerDefaultNameSpace(DefaultNameSpace arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerFiles4MobileWebClient(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void registerFiles4WebClient(String[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

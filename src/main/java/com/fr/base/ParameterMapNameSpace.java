package com.fr.base;

import com.fr.stable.ParameterProvider;
import java.util.Map;

public class ParameterMapNameSpace {
	public static ParameterMapNameSpace create(ParameterProvider[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static ParameterMapNameSpace create(Map arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

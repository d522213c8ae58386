package com.fr.base;

import com.fr.stable.ParameterProvider;

public class Parameter implements ParameterProvider {
	public Parameter(String arg0) {
	}

	public static Parameter[] providers2Parameter(ParameterProvider[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object clone() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getName() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getValue() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setValue(Object value) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.script;

import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.stable.ParameterProvider;
import com.fr.stable.UtilEvalError;

public class Calculator {
	public static Calculator createCalculator() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static ParameterProvider[] processParameters(Calculator arg0, Parameter[] arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void putThreadSavedNameSpace(ParameterMapNameSpace arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object eval(Formula arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object evalValue(String arg0) throws UtilEvalError {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void pushNameSpace(Object arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void removeNameSpace(Object arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object resolveVariable(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void set(String arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setAttribute(Class arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

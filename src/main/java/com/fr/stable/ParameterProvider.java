package com.fr.stable;

public interface ParameterProvider {
	void setValue(Object arg0);
}

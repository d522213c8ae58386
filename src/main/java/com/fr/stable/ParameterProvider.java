package com.fr.stable;

/**
 * A named value.
 */
public interface ParameterProvider {
	String getName();

	Object getValue();

	void setValue(Object value);
}

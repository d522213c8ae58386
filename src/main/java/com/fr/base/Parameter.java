/*
 * A named value passed as a ParameterProvider. BaseXMLUtils.readParameter fills one from XML, and
 * ParameterMapNameSpace looks values up by name.
 */
package com.fr.base;

import com.fr.general.ComparatorUtils;
import com.fr.stable.ParameterProvider;

/**
 * A named value; a Formula value is a default evaluated when the parameter is used.
 */
public class Parameter implements ParameterProvider, Cloneable, java.io.Serializable {
	private String name;
	private Object value;

	public Parameter(String name) {
		this.name = name;
	}

	public Parameter(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * A null array gives an empty array. Parameter elements are reused as the same objects, other
	 * providers are copied by name and value, and null elements stay null at their index.
	 */
	public static Parameter[] providers2Parameter(ParameterProvider[] providers) {
		if (providers == null) {
			return new Parameter[0];
		}
		Parameter[] parameters = new Parameter[providers.length];
		for (int i = 0; i < providers.length; i++) {
			if (providers[i] instanceof Parameter) {
				parameters[i] = (Parameter) providers[i];
			} else if (providers[i] != null) {
				parameters[i] = new Parameter(providers[i].getName(), providers[i].getValue());
			}
		}
		return parameters;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Equality needs both the name and the value to match, while hashCode uses the name alone;
	 * equal parameters therefore always share a hash.
	 */
	public boolean equals(Object o) {
		return o instanceof Parameter && ComparatorUtils.equals(name, ((Parameter) o).name)
				&& ComparatorUtils.equals(value, ((Parameter) o).value);
	}

	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	public String toString() {
		return "$" + name + "=" + value;
	}
}

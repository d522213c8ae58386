package com.fr.script;

/**
 * Names a calculator can resolve: parameters, cell references, set values.
 */
public interface NameSpace {
	/**
	 * The value of the name, or null when this name space does not know it.
	 */
	Object getVariable(String name, Calculator calculator);
}

package com.fr.base;

import com.fr.script.Calculator;
import com.fr.script.NameSpace;

/**
 * The name space every calculator starts with: the parameters saved on the current thread,
 * then the values set on the calculator.
 */
public class DefaultNameSpace implements NameSpace {
	private static final DefaultNameSpace INSTANCE = new DefaultNameSpace();

	private DefaultNameSpace() {
	}

	public static DefaultNameSpace getInstance() {
		return INSTANCE;
	}

	public Object getVariable(String name, Calculator calculator) {
		NameSpace saved = Calculator.getThreadSavedNameSpace();
		Object value = saved == null ? null : saved.getVariable(name, calculator);
		return value != null ? value : calculator.get(name);
	}
}

/*
 * Answers a calculator's variable lookups from a private name-to-value map, built once by one of
 * the create methods. Entries added to the source afterwards are not seen. Formula values are
 * evaluated by the asking calculator on each lookup.
 */
package com.fr.base;

import com.fr.script.Calculator;
import com.fr.script.NameSpace;
import com.fr.stable.ParameterProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parameters by name; "$name" and "name" give the same parameter, and a formula value gives its
 * result.
 */
public class ParameterMapNameSpace implements NameSpace {
	private Map map;

	private ParameterMapNameSpace(Map map) {
		this.map = map;
	}

	public static ParameterMapNameSpace create(ParameterProvider[] parameters) {
		Map map = new HashMap();
		// A null array gives an empty map. Null entries are skipped, and a repeated name keeps its
		// last value.
		for (int i = 0; parameters != null && i < parameters.length; i++) {
			if (parameters[i] != null) {
				map.put(parameters[i].getName(), parameters[i].getValue());
			}
		}
		return new ParameterMapNameSpace(map);
	}

	public static ParameterMapNameSpace create(Map parameters) {
		Map map = new HashMap();
		for (Iterator it = parameters.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys are turned into strings, so a null key is stored as "null".
			map.put(String.valueOf(entry.getKey()), entry.getValue());
		}
		return new ParameterMapNameSpace(map);
	}

	public Object getVariable(String name, Calculator calculator) {
		// An exact "$name" key wins; otherwise "$a" looks up "a".
		if (name.startsWith("$") && !map.containsKey(name)) {
			name = name.substring(1);
		}
		Object value = map.get(name);
		return value instanceof Formula ? calculator.eval((Formula) value) : value;
	}
}

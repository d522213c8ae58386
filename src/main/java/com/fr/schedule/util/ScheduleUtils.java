package com.fr.schedule.util;

import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.script.Calculator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Folders and parameter combinations of the scheduled tasks.
 */
public class ScheduleUtils {

	/**
	 * The folder of one run: repository/taskName/yyyyMMddHHmmss. A relative repository lies in
	 * the env's folder.
	 */
	public static File getTaskTimeDirFile(Object repository, String taskName, Date fireTime) {
		File base = new File(String.valueOf(repository));
		if (!base.isAbsolute()) {
			base = new File(FRContext.getCurrentEnv().getPath(), base.getPath());
		}
		return new File(new File(base, taskName), new SimpleDateFormat("yyyyMMddHHmmss").format(fireTime));
	}

	/**
	 * Evaluates the parameters (a Formula through the calculator) and makes one map per
	 * combination of their values: a value that is a list or an array takes each of its items.
	 * @return {List of the maps, List of the list-valued parameters, each with its values}
	 */
	public static Object[] createCartesianParameterMapList(Parameter[] parameters, Calculator ca) {
		List maps = new ArrayList();
		maps.add(new HashMap());
		List arrayParameters = new ArrayList();
		for (int i = 0; parameters != null && i < parameters.length; i++) {
			Object value = parameters[i].getValue();
			if (value instanceof Formula) {
				value = ca.eval((Formula)value);
			}
			Collection values = null;
			if (value instanceof Object[]) {
				values = Arrays.asList((Object[])value);
			} else if (value instanceof Collection) {
				values = (Collection)value;
			}
			if (values == null) {
				values = Arrays.asList(new Object[]{value});
			} else {
				Parameter p = new Parameter(parameters[i].getName());
				p.setValue(new ArrayList(values));
				arrayParameters.add(p);
			}
			List next = new ArrayList();
			for (int j = 0; j < maps.size(); j++) {
				for (Iterator it = values.iterator(); it.hasNext();) {
					Map map = new HashMap((Map)maps.get(j));
					map.put(parameters[i].getName(), it.next());
					next.add(map);
				}
			}
			maps = next;
		}
		return new Object[]{maps, arrayParameters};
	}
}

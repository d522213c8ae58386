package com.fr.schedule.util;

import com.fr.base.Parameter;
import com.fr.script.Calculator;
import java.io.File;
import java.util.Date;

public class ScheduleUtils {
	public static Object[] createCartesianParameterMapList(Parameter[] arg0, Calculator arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static File getTaskTimeDirFile(Object arg0, String arg1, Date arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.schedule.job;

import com.fr.schedule.task.ScheduleTask;
import java.util.List;

public class DoFileActionJob {
	public static void doFileAction(ScheduleTask arg0, List arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void recordError(ScheduleTask arg0, Exception arg1, List arg2, String arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void recordSuccess(ScheduleTask arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

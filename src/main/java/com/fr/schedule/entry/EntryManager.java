package com.fr.schedule.entry;

import com.fr.schedule.task.ScheduleTask;

public class EntryManager {
	public static void reStartTask(ScheduleTask arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void start() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void stop() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

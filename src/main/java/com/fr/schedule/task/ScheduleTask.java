package com.fr.schedule.task;

import com.fr.base.Parameter;
import com.fr.schedule.output.ScheduledOutput;

public class ScheduleTask {
	public int getCounts() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getName() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Parameter[] getParametersToArray() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getRepeatTime() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getReportletPath() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ScheduledOutput getScheduledOutput() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setCounts(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

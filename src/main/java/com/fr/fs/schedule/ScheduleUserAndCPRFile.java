package com.fr.fs.schedule;

public class ScheduleUserAndCPRFile {
	public ScheduleUserAndCPRFile() {
	}

	public void addPath(String arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean hasUser(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isEmpty() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.schedule.job;

import com.fr.general.FRLogger;
import com.fr.general.Inter;
import com.fr.schedule.output.EmailNotification;
import com.fr.schedule.task.ScheduleTask;
import com.fr.stable.StringUtils;

import java.io.File;
import java.util.List;

/**
 * Does the file actions of a task with the files of a run, and records how they went.
 */
public class DoFileActionJob {

	/**
	 * Runs the task's file actions (the mail to its addresses) on the files.
	 */
	public static void doFileAction(ScheduleTask task, List files) {
		EmailNotification email = task.getScheduledOutput().getOutputFileActionList().getEmailNotification();
		if (email == null) {
			return;
		}
		try {
			email.doFileAction(email.getFilesToDealWith((File[])files.toArray(new File[files.size()])), email.getToAddress());
			recordSuccess(task, null);
		} catch (Exception e) {
			recordError(task, e, files, null);
		}
	}

	/**
	 * Logs the failed file action of the task (for the user, if any) with its files.
	 */
	public static void recordError(ScheduleTask task, Exception e, List files, String username) {
		FRLogger.getLogger().scheduleError(task.getName(), "File action failed" + userText(username) + " " + files, e);
	}

	/**
	 * Logs the done file action of the task (for the user, if any).
	 */
	public static void recordSuccess(ScheduleTask task, String username) {
		FRLogger.getLogger().scheduleInfo(task.getName(), "File action done" + userText(username));
	}

	private static String userText(String username) {
		return StringUtils.isBlank(username) ? "" : " " + Inter.getLocText("User") + "[" + username + "]";
	}
}

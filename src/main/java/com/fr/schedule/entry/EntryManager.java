package com.fr.schedule.entry;

import com.fr.base.FRContext;
import com.fr.fs.dao.DaoAccess;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.fs.schedule.job.AnalyReportletJob;
import com.fr.fs.schedule.job.ViewReportletJob;
import com.fr.schedule.task.ScheduleTask;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

import java.util.Date;
import java.util.List;

/**
 * Runs the stored schedule tasks in the Quartz scheduler (the default one of this JVM).
 */
public class EntryManager {
	private static final String GROUP = "schedule";

	/**
	 * Schedules every stored task by its cron expression and starts the scheduler.
	 */
	public static void start() {
		try {
			Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
			List tasks = DaoAccess.getInstance().findAll(ScheduleTask.class);
			for (int i = 0; i < tasks.size(); i++) {
				ScheduleTask task = (ScheduleTask)tasks.get(i);
				try {
					JobDetail job = JobBuilder.newJob(jobClass(task))
							.withIdentity(String.valueOf(task.getId()), GROUP)
							.usingJobData("__task__", Long.valueOf(task.getId())).build();
					scheduler.scheduleJob(job, TriggerBuilder.newTrigger().withIdentity(String.valueOf(task.getId()), GROUP)
							.withSchedule(CronScheduleBuilder.cronSchedule(task.getCron())).build());
				} catch (Exception e) {
					FRContext.getLogger().error("[Schedule] The Task '" + task.getName() + "' is not scheduled: " + e.getMessage(), e);
				}
			}
			scheduler.start();
		} catch (SchedulerException e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
	}

	/**
	 * Shuts the scheduler down when its running jobs are done.
	 */
	public static void stop() {
		try {
			StdSchedulerFactory.getDefaultScheduler().shutdown(true);
		} catch (SchedulerException e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
	}

	/**
	 * Fires the task's job once after delay milliseconds, with the task as stored under
	 * __restarttask__ and the restart count raised.
	 */
	public static void reStartTask(ScheduleTask task, int delay) {
		task.setCounts(task.getCounts() + 1);
		ScheduleTask stored = (ScheduleTask)ScheduleContext.createDAOSession().load(ScheduleTask.class, task.getId());
		stored.setCounts(task.getCounts());
		JobDetail job = JobBuilder.newJob(jobClass(task)).usingJobData("__task__", Long.valueOf(task.getId())).build();
		job.getJobDataMap().put("__restarttask__", stored);
		try {
			StdSchedulerFactory.getDefaultScheduler().scheduleJob(job,
					TriggerBuilder.newTrigger().startAt(new Date(System.currentTimeMillis() + delay)).build());
		} catch (SchedulerException e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
	}

	// Show type 2 is an analysis task, every other one a view task.
	private static Class jobClass(ScheduleTask task) {
		return task.getShowType() == 2 ? AnalyReportletJob.class : ViewReportletJob.class;
	}
}

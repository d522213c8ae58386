/*
 * Runs scheduled view and analysis tasks against a temporary WEB-INF that holds the sales.cpt
 * template, a config.xml whose mail settings point at a GreenMail server, and an fsdata.xml with
 * five ScheduleTask beans. A test either starts EntryManager so Quartz fires the every-second task
 * 1, or calls fire to run a job directly on this thread with a chosen fire time. Output goes to
 * results/<task name>/<yyyyMMddHHmmss>, and restarts collects the restart tasks that failed runs
 * leave in the scheduler's job data. BaseModule starts once per class, and each test gets a fresh
 * folder, mail server and env.
 */
package com.fr.fs.schedule.job;

import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.LocalEnv;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.main.impl.WorkBook;
import com.fr.module.BaseModule;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import com.fr.schedule.entry.EntryManager;
import com.fr.schedule.task.ScheduleTask;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.matchers.GroupMatcher;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Scheduled view and analysis tasks on a temporary env with a template, a store
 * file, a mail server and the Quartz scheduler.
 */
public class ScheduleJobTest {
	/**
	 * The folder is deleted after each test, so result folders never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private GreenMail mail;
	private File env;
	private Scheduler scheduler;

	@BeforeClass
	public static void start() {
		new BaseModule().start();
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 with a dynamic port lets GreenMail choose a free port. config.xml reads it back
		// through getSmtp after start.
		mail = new GreenMail(new ServerSetup(0, "localhost", "smtp").dynamicPort());
		mail.start();
		env = tmp.newFolder("WEB-INF");
		// A1 the region, B1 the user of the run
		WorkBook book = new WorkBook();
		WorkSheet sheet = new WorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, new Formula("=$region")));
		sheet.addCellElement(new DefaultTemplateCellElement(1, 0, new Formula("=$fr_username")));
		book.addReport("s1", sheet);
		new File(env, "reportlets").mkdirs();
		OutputStream out = new FileOutputStream(new File(env, "reportlets/sales.cpt"));
		book.export(out);
		out.close();
		// The contacts map user names to addresses, for the per-user mail of task 2.
		write("resources/config.xml", "<Config><EmailManager host=\"localhost\" port=\"" + mail.getSmtp().getPort()
				+ "\" from=\"report@localhost\"><Contact name=\"alice\" address=\"alice@localhost\"/>"
				+ "<Contact name=\"bob\" address=\"bob@localhost\"/></EmailManager></Config>");
		// Only task 1 has a firing cron (every second). The rest use NEVER and run only through
		// fire or reStartTask. Task 3's template does not exist, task 4 asks for xls output, task
		// 5 has show type 2 for analysis, and task 2 lists alice twice among its users.
		write("resources/fsdata.xml", "<PlatformData>"
				+ task(1, "sales", "sales.cpt", "0/1 * * * * ?", 1, "doc,cpr", "<EmailNotification to=\"boss@localhost\" subject=\"Sales\">Attached</EmailNotification>", "")
				+ task(2, "users", "sales.cpt", NEVER, 1, "doc,cpr", "<EmailNotification to=\"alice@localhost\" subject=\"Yours\"/>",
						" usernames=\"alice,bob,alice\" createCPRByUsername=\"true\" sendEmailByUsername=\"true\"")
				+ task(3, "missing", "missing.cpt", NEVER, 1, "doc", "", "")
				+ task(4, "broken", "sales.cpt", NEVER, 1, "xls", "", "")
				+ task(5, "analysis", "sales.cpt", NEVER, 2, "cpr", "<EmailNotification to=\"boss@localhost\" subject=\"Analysis\"/>", "")
				+ "</PlatformData>");
		FRContext.setCurrentEnv(new LocalEnv(env.getPath(), "test"));
		// This is Quartz's default scheduler. fire hands it to each job, and restarts reads job
		// keys from it.
		scheduler = StdSchedulerFactory.getDefaultScheduler();
	}

	@After
	public void tearDown() throws Exception {
		// Stops EntryManager even when a test never started it or has already stopped it.
		EntryManager.stop();
		mail.stop();
	}

	/**
	 * Each task has two region values and one year value, so a run covers two parameter
	 * combinations. The users text is spliced into the ScheduledOutput tag as extra attributes.
	 */
	private static String task(int id, String name, String path, String cron, int showType, String formats, String actions, String users) {
		return "<Bean class=\"" + ScheduleTask.class.getName() + "\" id=\"" + id + "\" name=\"" + name + "\" reportletPath=\"" + path
				+ "\" cron=\"" + cron + "\" showType=\"" + showType + "\" repeatTime=\"10\">"
				+ "<Parameter name=\"region\"><O>East</O><O>West</O></Parameter><Parameter name=\"year\"><O>2024</O></Parameter>"
				+ "<ScheduledOutput repository=\"results\" formats=\"" + formats + "\"" + users + ">" + actions + "</ScheduledOutput></Bean>";
	}

	@Test
	public void viewTaskFromTheSchedulerExportsEachCombinationAndMails() throws Exception {
		EntryManager.start();
		File info = null;
		// Polls up to 100 times, 100 ms apart, so the scheduler has about ten seconds to write
		// info.xml.
		for (int i = 0; i < 100 && info == null; i++) {
			Thread.sleep(100);
			info = find(new File(env, "results/sales"), "info.xml");
		}
		EntryManager.stop();
		assertNotNull(info);
		File dir = info.getParentFile();
		// The time folder's name is the 14-digit yyyyMMddHHmmss fire time.
		assertTrue(dir.getName().matches("\\d{14}"));
		// Each combination's file is named by its region value's index: 0 for East and 1 for West.
		assertTrue(read(new File(dir, "sales_[region_0].doc")).contains("East"));
		assertTrue(read(new File(dir, "sales_[region_1].doc")).contains("West"));
		assertTrue(new File(dir, "sales_[region_1].cpr").isFile());
		String xml = read(info);
		assertTrue(xml.contains("East") && xml.contains("West") && xml.contains("sales_[region_1].cpr"));
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		MimeMessage message = mail.getReceivedMessages()[0];
		assertEquals("boss@localhost", message.getAllRecipients()[0].toString());
		// the files of both combinations (the .cpr files among them) are attached
		assertEquals(5, ((Multipart)message.getContent()).getCount());
	}

	@Test
	public void perUserRunsWriteUserFoldersAndMailByUserName() throws Exception {
		File dir = fire(ViewReportletJob.class, 2, "users", new Date());
		// B1 evaluates $fr_username, so alice's own export contains her name.
		assertTrue(read(new File(dir, "alice/sales_[region_0].doc")).contains("alice"));
		assertTrue(new File(dir, "bob/info.xml").isFile());
		String users = read(new File(dir, "usercpr.xml"));
		assertTrue(users.contains("alice") && users.contains("bob"));
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		MimeMessage message = mail.getReceivedMessages()[0];
		assertEquals("alice@localhost", message.getAllRecipients()[0].toString());
		// the two .doc files, without the .cpr files
		assertEquals(3, ((Multipart)message.getContent()).getCount());
		assertEquals(1, mail.getReceivedMessages().length);
		// the stored task is not changed by a run, so the next run mails by user name again
		fire(ViewReportletJob.class, 2, "users", new Date(System.currentTimeMillis() + 2000));
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void restartOfAFailedPerUserMailRunMailsAgain() throws Exception {
		// The run's time folder is named from this same date, so the blocking folder lands exactly
		// where usercpr.xml would be written.
		Date time = new Date();
		// a folder in the place of usercpr.xml makes the run fail after its mail
		new File(env, "results/users/" + new SimpleDateFormat("yyyyMMddHHmmss").format(time) + "/usercpr.xml").mkdirs();
		fire(ViewReportletJob.class, 2, "users", time);
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		// Takes the first job key, which in this test must be the restart left by the failed run.
		// Triggering it and starting the scheduler sends the mail a second time.
		scheduler.triggerJob(scheduler.getJobKeys(GroupMatcher.anyJobGroup()).iterator().next());
		scheduler.start();
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void missingTemplateEndsQuietlyAndFailureRestarts() throws Exception {
		File dir = fire(ViewReportletJob.class, 3, "missing", new Date());
		// A missing template leaves an empty time folder and schedules no restart.
		assertEquals(0, dir.list().length);
		assertTrue(restarts().isEmpty());
		fire(ViewReportletJob.class, 4, "broken", new Date());
		// The xls run fails and leaves exactly one restart, whose count is 1 and which names the
		// task.
		List restarts = restarts();
		assertEquals(1, restarts.size());
		assertEquals(1, ((ScheduleTask)restarts.get(0)).getCounts());
		assertEquals("broken", ((ScheduleTask)restarts.get(0)).getName());
	}

	@Test
	public void sameFireTimeRunsOnce() throws Exception {
		// The fire time lies five seconds in the past, and both runs below use it.
		Date time = new Date(System.currentTimeMillis() - 5000);
		File dir = fire(ViewReportletJob.class, 1, "sales", time);
		assertTrue(new File(dir, "info.xml").isFile());
		new File(dir, "info.xml").delete();
		fire(ViewReportletJob.class, 1, "sales", time);
		// The second run with the same fire time does not write info.xml again.
		assertFalse(new File(dir, "info.xml").exists());
	}

	@Test
	public void mailFailureKeepsTheFilesAndDoesNotRestart() throws Exception {
		// With the mail server down, the files are still written and no restart is scheduled.
		mail.stop();
		File dir = fire(ViewReportletJob.class, 1, "sales", new Date());
		assertTrue(new File(dir, "info.xml").isFile());
		assertTrue(restarts().isEmpty());
	}

	@Test
	public void restartRunsTheGivenTaskByItsShowType() throws Exception {
		ScheduleTask task = (ScheduleTask)ScheduleContext.createDAOSession().load(ScheduleTask.class, 5);
		// The loaded task 5 is restarted, but nothing fires until the scheduler is started on the
		// next line. The output then shows the analysis show type.
		EntryManager.reStartTask(task, 0);
		scheduler.start();
		File info = null;
		for (int i = 0; i < 100 && info == null; i++) {
			Thread.sleep(100);
			info = find(new File(env, "results/analysis"), "info.xml");
		}
		assertTrue(read(info).contains("showType=\"2\""));
	}

	@Test
	public void analysisTaskWritesCprPerCombination() throws Exception {
		File dir = fire(AnalyReportletJob.class, 5, "analysis", new Date());
		assertTrue(new File(dir, "sales_[region_0].cpr").length() > 0);
		assertTrue(new File(dir, "sales_[region_1].cpr").length() > 0);
		assertTrue(read(new File(dir, "info.xml")).contains("showType=\"2\""));
	}

	@Test
	public void analysisTaskMailsTheFilesOfEveryCombination() throws Exception {
		fire(AnalyReportletJob.class, 5, "analysis", new Date());
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		Multipart parts = (Multipart)mail.getReceivedMessages()[0].getContent();
		// Three parts: the text, then one .cpr file per combination, with region 0's file first.
		assertEquals(3, parts.getCount());
		assertEquals("sales_[region_0].cpr", parts.getBodyPart(1).getFileName());
	}

	// Runs the job in the test's scheduler for this fire time; gives the task's time folder.
	private File fire(Class jobClass, long id, String name, Date time) throws Exception {
		// The job finds its task through the task id stored as a Long under "__task__".
		JobDetail detail = JobBuilder.newJob(jobClass).usingJobData("__task__", Long.valueOf(id)).build();
		// This bare trigger only fills the fired bundle. The fire time comes from the bundle's
		// dates.
		OperableTrigger trigger = (OperableTrigger)TriggerBuilder.newTrigger().build();
		Job job = (Job)jobClass.newInstance();
		// Executes synchronously on this thread, with the fire time and the scheduled fire time
		// both set to time, so the output folder can be computed right after.
		job.execute(new JobExecutionContextImpl(scheduler, new TriggerFiredBundle(detail, trigger, null, false, time, time, null, null), job));
		// This must use the same format as the job's time folder, or callers would look in a
		// folder that does not exist.
		return new File(env, "results/" + name + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(time));
	}

	private List restarts() throws Exception {
		List tasks = new ArrayList();
		for (JobKey key : scheduler.getJobKeys(GroupMatcher.anyJobGroup())) {
			// Only jobs left by failed runs carry a task under this key.
			Object task = scheduler.getJobDetail(key).getJobDataMap().get("__restarttask__");
			if (task != null) {
				tasks.add(task);
			}
		}
		return tasks;
	}

	/**
	 * Looks one level down, in each time folder, and returns the first one holding the file. It
	 * returns null when the folder does not exist yet, since listFiles then gives null.
	 */
	private static File find(File dir, String name) {
		File[] times = dir.listFiles();
		for (int i = 0; times != null && i < times.length; i++) {
			if (new File(times[i], name).isFile()) {
				return new File(times[i], name);
			}
		}
		return null;
	}

	private void write(String path, String text) throws Exception {
		File file = new File(env, path);
		// Creates the parent folders first, so nested paths such as resources/config.xml can be
		// written into the fresh folder.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * A cron expression whose only fire time lies far ahead, so tasks using it run only when a
	 * test fires them.
	 */
	private static final String NEVER = "0 0 0 1 1 ? 2099";
}

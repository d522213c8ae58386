/*
 * Runs a scheduled analysis report as a Quartz job. execute loads the task, drops a repeat firing
 * of the same task at the same scheduled time, and hands the report path to executeReport. That
 * method builds a calculator from the template and expands the task parameters into their
 * Cartesian product. For each combination it analyses the workbook, exports files under a name
 * tagged with that combination's index, and records them in a ViewScheduleSavedInfo. Afterwards
 * info.xml is written and follow-up file actions run; any exception is logged and schedules a
 * restart. The instance fields are set in executeReport and read by its helpers.
 */
package com.fr.fs.schedule.job;

import com.fr.base.BaseXMLUtils;
import com.fr.base.FRContext;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.data.TableDataSource;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.fs.schedule.ViewScheduleSavedInfo;
import com.fr.general.FRLogger;
import com.fr.general.Inter;
import com.fr.main.TemplateWorkBook;
import com.fr.main.analysis.AnalyWorkBook;
import com.fr.report.Report;
import com.fr.report.core.namespace.SimpleCellValueNameSpace;
import com.fr.report.module.EngineModuleResolverFactory;
import com.fr.schedule.entry.EntryManager;
import com.fr.schedule.task.ScheduleTask;
import com.fr.schedule.util.ScheduleUtils;
import com.fr.script.Calculator;
import com.fr.stable.StableUtils;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import com.fr.web.WebletException;
import com.fr.web.core.Reportlet;
import com.fr.web.request.ReportletRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyReportletJob implements Job {
	
	private ViewScheduleSavedInfo viewScheduleSavedInfo;//用于保存'分析结果'的信息
	
	private File saveDirectory;
	
	private Reportlet reportlet;
	
	private static final int SHOWTYPE = 2;
	
	private static final int MINUTES = 60;
	
	private static final int MILLISECOND = 1000;
	//同一时间触发相同任务的保护措施: the key of each task's last fire, by task id
	private static Map fireTimeAndTaskID = new HashMap();

	public void execute(JobExecutionContext context) throws JobExecutionException {
		
		ScheduleTask task = null;
		try {
			Date fireTime = context.getScheduledFireTime();
			JobDataMap dataMap = context.getMergedJobDataMap();
			long taskID = dataMap.getLong("__task__");
			//同一时间触发相同任务的保护措施
			synchronized (fireTimeAndTaskID) {
				// The key is fire time in ms plus task id: fire time 5000 and task 42 give
				// "5000_42"; an equal stored key for task 42 means a duplicate firing, which
				// returns at once.
				if ((fireTime.getTime() + "_" + taskID).equals(fireTimeAndTaskID.get(Long.valueOf(taskID)))) {
					return;
				}
				fireTimeAndTaskID.put(Long.valueOf(taskID), fireTime.getTime() + "_" + taskID);
			}
			// A restart passes the task itself in the data map under __restarttask__; otherwise
			// the task is loaded by id.
			if ((task = (ScheduleTask)dataMap.get("__restarttask__")) == null) {
				// 获取任务
				task = (ScheduleTask) ScheduleContext.createDAOSession().load(ScheduleTask.class, taskID);
			}
			// A task with no scheduled output has nowhere to export to and is skipped.
			if (task == null || task.getScheduledOutput() == null) {
				return;
			}

			String reportPath = task.getReportletPath();
			if (reportPath == null) {
				FRContext.getLogger().error("[Schedule] ViewReportletJob : Report path is Null...");
				return;
			}
			FRContext.getLogger().info("[Schedule] The Task '" + task.getName() + "' of " + reportPath
					+ " starts! ReportPath : " + reportPath);
			List files = new ArrayList();
			executeReport(reportPath, files, task, fireTime);
			
		} catch (Exception e) {
			FRContext.getLogger().error(e.getMessage(), e);
			// Only JobExecutionException and runtime exceptions reach Quartz; other checked
			// exceptions are logged and swallowed.
			if (e instanceof JobExecutionException) {
				throw (JobExecutionException)e;
			} else if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}
		}
	}
	
	// 将参数拼接到模板名字上。
	private String createParaString(int index, String[] paraNames) {
		// With no array parameters the name gets no suffix; names a,b with index 3 give
		// "_[a_3,b_3]".
		if (paraNames.length < 1) {
			return "";
		}
		StringBuffer parabuf = new StringBuffer();
		parabuf.append("_[");
		for (int j = 0, len = paraNames.length; j < len; j++) {
			parabuf.append(paraNames[j]).append('_').append(index);
			if (j < len - 1) {
				parabuf.append(',');
			}
		}
		parabuf.append(']');
		return parabuf.toString();
	}

	// 执行报表
	private void executeReport(String reportPath, List files, ScheduleTask task, Date fireTime) {
		
		AnalyWorkBook workbook = null; 
		File[] outFiles = new File[0]; 
		List outFileList = new ArrayList();
		// Template name without folder or extension: "dir/sales.cpt" gives "sales".
		String tempCptName = reportPath.substring(reportPath.lastIndexOf("/") + 1, reportPath.lastIndexOf("."));
		// Output goes to a directory for this task and fire time under the output's repository,
		// created if absent.
		saveDirectory = ScheduleUtils.getTaskTimeDirFile(task.getScheduledOutput().getFileRepository(), task.getName(), fireTime);
		if(!saveDirectory.exists()){
			StableUtils.mkdirs(saveDirectory);
		}
		
		try {
			reportlet = EngineModuleResolverFactory.generateReportlet(reportPath);
			File file = new File(StableUtils.pathJoin(new String[]{FRContext.getCurrentEnv().getPath(),"reportlets", reportPath}));
			if (!file.exists()) {
				FRContext.getLogger().error(
						"[Schedule] Not found reportlet: "
						+ reportPath);
				return;
			}
			Calculator calculator = initCalculator(reportlet, fireTime);
			// Index 0 holds one parameter map per combination, index 1 the array parameters whose
			// values were expanded.
			Object[] cartesianParameters = ScheduleUtils.createCartesianParameterMapList(task.getParametersToArray(), calculator);//参数的笛卡尔积的集合
			List parasTable = (List)cartesianParameters[0];//存参数的笛卡尔积的集合的结果
			viewScheduleSavedInfo = new ViewScheduleSavedInfo();
			viewScheduleSavedInfo.setShowType(SHOWTYPE);
			
			List parasArray = (List)cartesianParameters[1];//存FArrayParameter的数组参数
			if (!parasArray.isEmpty() ) {
				viewScheduleSavedInfo.setFArrayParameters((Parameter[])parasArray.toArray(new Parameter[parasArray.size()]));
			}
			
			// 将参数拼接到模板名字上，防止重名覆盖的问题。
			String[] paraNames = new String[parasArray.size()];
			// These names form the file suffix built by createParaString.
			for (int i = 0, len = paraNames.length; i < len; i++) {
				paraNames[i] = ((Parameter)parasArray.get(i)).getName();
			}
			
			for (int pt = 0; pt < parasTable.size(); pt++) {
				Map paraMap = (Map)parasTable.get(pt);
				TemplateWorkBook workBook = null;
				try {
					// A WebletException is logged and leaves workBook null, so the check below
					// ends the run for all remaining combinations.
					workBook = reportlet.createReport(new ScheduleReportletRequestImpl(paraMap));
				} catch (WebletException ex) {
					FRContext.getLogger().error(Inter.getLocText("Not_Found_Reportlet") + ": " + reportPath);
				}
				if (workBook == null) {
					FRContext.getLogger().error(Inter.getLocText("Not_Found_Reportlet") + ": "+ reportPath);
					return;
				}

				// The combination's values go into the thread's saved name space before analysis,
				// so they are visible to calculation on this thread.
				Calculator.putThreadSavedNameSpace(ParameterMapNameSpace.create(paraMap));
				workbook = workBook.execute4Analysis(paraMap);
				// 导出都指向同一份cpt，文件名不一样，参数不一样。
				String fileName = createParaString(pt, paraNames);
				// Each combination gets its own name, sales_[a_0,b_0] then sales_[a_1,b_1], so
				// exports into one directory do not overwrite each other.
				outFiles = task.getScheduledOutput().exportAnalyReportFiles(workbook, tempCptName + fileName, saveDirectory);
				outFileList.addAll(Arrays.asList(outFiles));
			    //保存正常信息
				dealWithInfo(task, outFiles, paraMap, files);
			}
			// Written once after the loop so info.xml covers every combination; an early return
			// above skips it.
			exportViewScheduleSavedInfo(viewScheduleSavedInfo, saveDirectory);
			
			// 后续处理
			DoFileActionJob.doFileAction(task, outFileList);
			FRContext.getLogger().info("[Schedule] The Task '" + task.getName() + "' of " + reportPath + " has finished!");
			
		} catch (Exception e) {
			dealWithException(task, e); //处理异常
		}
	}

	//处理正常信息
	private void dealWithInfo(ScheduleTask task, File[] outFiles, Map paraMap, List files){
		String message = Inter.getLocText("CPR_SUCESS");
		// Counts holds restarts so far; a success reports it and resets it to 0.
		if (task.getCounts() > 0) {
			message = message + " " + Inter.getLocText("RESTART") + "[" + task.getCounts() + "]";
		}
		FRLogger.getLogger().scheduleInfo(task.getName(), message);
		task.setCounts(0);
				
		for(int i = 0; i < outFiles.length; i++){
			// Every exported file, .cpr included, is recorded in the saved info against its
			// parameter map.
			viewScheduleSavedInfo.addMapTemplateFileName(paraMap, outFiles[i].getName());
			if(!outFiles[i].getName().endsWith(".cpr")){//只记录非cpr的文件
				files.add(outFiles[i]);
			}
		}
	}
	
	//处理异常
	private void dealWithException(ScheduleTask task, Exception e){
		String message = Inter.getLocText("CPR_FAILED");
		if (task.getCounts() > 0) {
			message = message + " " + Inter.getLocText("RESTART") + "[" + task.getCounts() + "]";
		}
		FRLogger.getLogger().scheduleError(task.getName(), message, e);
		// Repeat time is in minutes: "5" gives 5 * 60 * 1000 = 300000 ms before the restart; a
		// non-numeric value throws here, before any restart is scheduled.
		int delay = Integer.parseInt(task.getRepeatTime()) * MINUTES * MILLISECOND;

		EntryManager.reStartTask(task, delay);
		FRContext.getLogger().error(e.getMessage(), e);
	}
	
	// 初始化带有模板信息的计算器。
	private Calculator initCalculator(Reportlet reportlet, Date fireTime){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(fireTime.getTime());
		Calculator calculator = Calculator.createCalculator();
		// $date is the scheduled fire time, not the current time, so parameter formulas see when
		// the job was due.
		calculator.set("$date", cal.getTime());
		TemplateWorkBook workBook = null;
		try {
			// A report created with no request supplies the template's first report and its table
			// data to the calculator; on failure a bare calculator without $date is returned.
			workBook = reportlet.createReport(null);
		} catch (WebletException ex) {
			FRContext.getLogger().error(ex.getMessage(), ex);
			return Calculator.createCalculator();
		}
		calculator.setAttribute(Report.class, workBook.getReport(0));
		calculator.pushNameSpace(SimpleCellValueNameSpace.getInstance());
		calculator.setAttribute(TableDataSource.class, workBook);
		return calculator;
	}
	
	private static void exportViewScheduleSavedInfo(ViewScheduleSavedInfo viewScheduleSavedInfo, File saveDir) throws FileNotFoundException {
		BaseXMLUtils.writeXMLFile(new FileOutputStream(new File(saveDir, "info.xml")), viewScheduleSavedInfo);
	
	}
	
	/**
	 * Serves report parameters from one Cartesian combination's map; a name absent from it gives
	 * null.
	 */
	private static class ScheduleReportletRequestImpl implements ReportletRequest{
		private Map map = null;
		
		public ScheduleReportletRequestImpl(Map map){
			this.map = map;
		}

		public Object getParameter(String name) {
			return map.get(name);
		}
	}
}

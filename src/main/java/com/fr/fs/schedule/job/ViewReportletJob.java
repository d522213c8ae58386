/*
 * Runs a scheduled browse-type report task when Quartz fires it. execute drops a repeat delivery
 * of the same fire for the same task, loads the task and passes control to executeReport.
 * executeReport builds a calculator that holds the fire time, expands the task's parameters into a
 * list of maps, and renders the report once per map, either once per configured user in that
 * user's own subfolder or once into the time folder. Each rendering pass exports files, records
 * their names in the shared ViewScheduleSavedInfo and writes info.xml, then either mails the files
 * to one user or runs the task's file actions. The instance fields are set in executeReport and
 * read by the later helpers, so those helpers only work after it has run in the same execution.
 */
package com.fr.fs.schedule.job;

import com.fr.base.BaseXMLUtils;
import com.fr.base.ConfigManager;
import com.fr.base.FRContext;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.data.TableDataSource;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.fs.schedule.ScheduleUserAndCPRFile;
import com.fr.fs.schedule.ViewScheduleSavedInfo;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRLogger;
import com.fr.general.Inter;
import com.fr.main.TemplateWorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.Report;
import com.fr.report.core.namespace.SimpleCellValueNameSpace;
import com.fr.report.module.EngineModuleResolverFactory;
import com.fr.schedule.entry.EntryManager;
import com.fr.schedule.output.EmailNotification;
import com.fr.schedule.output.FileActionList;
import com.fr.schedule.output.ScheduledOutput;
import com.fr.schedule.task.ScheduleTask;
import com.fr.schedule.util.ScheduleUtils;
import com.fr.script.Calculator;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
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

/**
 * 执行浏览器类型的定时任务的Job
 */
@SuppressWarnings({"unchecked", "unused"})
public class ViewReportletJob implements Job {
    private static final int SHOWTYPE = 1; // 浏览型定时任务的显示类型
    private static final int MINUTES = 60; // 一小时六十分钟
    private static final int MILLISECOND = 1000; // 一秒一千毫秒
    // Created anew in each executeReport run and shared by every rendering pass; dealWithInfo adds
    // file names to it and exportViewScheduleSavedInfo writes it out.
    private ViewScheduleSavedInfo viewScheduleSavedInfo;
    // Time folder for this task and fire time; per-user folders are created beneath it.
    private File saveDirectory;
    // Built once per run from the report path and reused to create the report for every parameter
    // map.
    private Reportlet reportlet;
    // Static, so every job instance sees the same keys; the key of each task's last fire is kept
    // by task id, so a second delivery of that fire is ignored.
    private static Map fireTimeAndTaskID = new HashMap(); // 用于判断quartz是否发多次job出来

    // Set in execute and read later by addEmailParameterAndResultBook to reach the task's email
    // notification.
    private ScheduleTask scheduleTask = null;

    /**
     * 实现Job的execute接口，执行浏览型的定时任务
     * @param context quartz的任务执行上下文
     * @throws JobExecutionException 任务执行出错
     */
    public void execute(JobExecutionContext context) throws JobExecutionException {

        try {
            Date fireTime = context.getScheduledFireTime();
            JobDataMap jobDataMap = context.getMergedJobDataMap();
            long taskid = jobDataMap.getLong("__task__");
            // For example, a fire at 1000 ms for task 7 gives the key "1000_7".
            String fireTimeKey = fireTime.getTime() + "_" + taskid;
            // 判断quartz执行Job，如果发生在同一时间，同一作业报多次Job的处理
            synchronized (fireTimeAndTaskID) {
                // The map holds only the latest key for each task, so only a repeat of the most
                // recent fire is skipped; the next fire overwrites the entry.
                if(fireTimeKey.equals(fireTimeAndTaskID.get(Long.valueOf(taskid))))
                    return;
                fireTimeAndTaskID.put(Long.valueOf(taskid), fireTimeKey);
            }
            // 获得作业控制器
            if (jobDataMap.get("__restarttask__") != null) {
                scheduleTask = (ScheduleTask)jobDataMap.get("__restarttask__");
            } else {
                scheduleTask = (ScheduleTask)ScheduleContext.createDAOSession().load(ScheduleTask.class, taskid);
            }
            // With no task or no output settings there is nothing to produce, so the job ends
            // without logging.
            if (scheduleTask == null || scheduleTask.getScheduledOutput() == null) {
                return;
            }
            // 从ScheduledReportProtlet中获取ReportletPath
            String reportletPath = scheduleTask.getReportletPath();
            if (reportletPath == null) {
                FRContext.getLogger().error("[Schedule] ViewReportletJob : Report path is Null...");
                return;
            }
            FRContext.getLogger().info("[Schedule] The Task '" + scheduleTask.getName() + "' of " + reportletPath+ " starts! ReportPath : " + reportletPath);
            executeReport(reportletPath, scheduleTask, fireTime);
        } catch (Exception e) {
            // Checked exceptions other than JobExecutionException are logged and swallowed;
            // JobExecutionException and runtime exceptions are logged and then rethrown to Quartz.
            FRContext.getLogger().error(e.getMessage(), e);
            if (e instanceof JobExecutionException) {
                throw (JobExecutionException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            }
        }
    }

    // Builds the file name suffix for the i-th parameter map; for i=2 and names {"a","b"} it
    // returns "_[a_2,b_2]", and with no names it returns an empty string, so the file is named
    // after the report alone.
    private String createParaString(int i, String []parameterNames){
        if (parameterNames.length < 1) {
            return StringUtils.EMPTY;
        }
        StringBuffer paraName = new StringBuffer();
        paraName.append("_[");
        int len = parameterNames.length;
        for (int j = 0; j < len; j++) {
            paraName.append(parameterNames[j]).append('_').append(i);
            if (j < len - 1) {
                paraName.append(',');
            }
        }
        paraName.append(']');
        return paraName.toString();
    }

    /**
     * 定时任务执行方法
     * @param reportPath 定时任务执行的报表路径
     * @param scheduledReportProtlet 包含定时任务配置信息的控制器
     * @param fireTime 定时任务执行的时间
     */
    private void executeReport(String reportPath, ScheduleTask  scheduledReportProtlet, Date fireTime) {
        // 根据报表路径，生成保存定时任务结果文件的文件夹
        saveDirectory = ScheduleUtils.getTaskTimeDirFile(
        		scheduledReportProtlet.getScheduledOutput().getFileRepository(), 
				scheduledReportProtlet.getName(), fireTime);
        if(!saveDirectory.exists()) {
            StableUtils.mkdirs(saveDirectory);
        }
        
        // 加一个try-catch,抓住创建reportlet时出现的各种异常，防止整个任务都停止。
        String username = "";
        try {
        	reportlet = EngineModuleResolverFactory.generateReportlet(reportPath);
        	File reportFile = new File(StableUtils.pathJoin(new String[] {
        			FRContext.getCurrentEnv().getPath(), "reportlets", reportPath }));
			// The reportlet file is looked up under the environment path's reportlets folder; a
			// missing file is logged and the run ends without the restart that dealWithException
			// would schedule.
			if (!reportFile.exists()) {
        		FRContext.getLogger().error("[Schedule] Not found reportlet: " + reportPath);
        		return;
            }
            
            // 初始化参数的计算器
            Calculator ca = initCalculator(reportlet, fireTime);
            // Element 0 is the list of parameter maps, each rendered once; element 1 is the list
            // of Parameter objects whose names label the output files.
            Object []parameterAndNS = ScheduleUtils.createCartesianParameterMapList(scheduledReportProtlet.getParametersToArray(), ca);
            List parameterMapList = (List)parameterAndNS[0];
    		// 生成ViewScheduleSavedInfo,计算浏览型模板的输出名,并为模板命名
        	viewScheduleSavedInfo = new ViewScheduleSavedInfo();
        	viewScheduleSavedInfo.setShowType(SHOWTYPE);
			List parameterList = (List)parameterAndNS[1];
			if (!parameterList.isEmpty()) {
				viewScheduleSavedInfo.setFArrayParameters((Parameter[]) parameterList.toArray(new Parameter[parameterList.size()]));//包含所有笛卡尔积
			}
    	
        	// Names keep the order of parameterList, and createParaString uses that order for
        	// every file.
        	String[] parameterNames = new String[parameterList.size()];
        	for (int i = 0, len = parameterNames.length; i < len; i++) {
        		parameterNames[i] = ((Parameter)parameterList.get(i)).getName();
        	}

            ScheduledOutput scheduledOutput = scheduledReportProtlet.getScheduledOutput();
            ScheduleUserAndCPRFile scheduleUserCPR = new ScheduleUserAndCPRFile();

            // Per-user mailing runs first, and sendEmailByUserName then clears the email
            // notification, so the later passes find no email to send.
            if (scheduledOutput.isSendEmailByUsername()) {
            	sendEmailByUserName(scheduledReportProtlet, parameterMapList, parameterNames);
            }

            if (scheduledOutput.isCreateCPRByUsername()) {
                // 生成几份模版
                String usernames = scheduledOutput.getUsernames();
                String []singleUsername = new String[0];
                // Blank usernames give zero users, so only the shared pass below can run.
                if(StringUtils.isNotBlank(usernames)){
                	singleUsername = usernames.split(",");
                }
                int len = singleUsername.length;
                
            	for(int i = 0; i < len; i++){
                	if(!scheduleUserCPR.hasUser(singleUsername[i])){
                		username = singleUsername[i];
                		String filePath = executeReportByUsername(username, scheduledReportProtlet, parameterMapList, parameterNames, false, false);
                		scheduleUserCPR.addPath(username, filePath);
                	}
                }
                
                // The shared pass without a user runs only when file actions exist, and it is the
                // one that performs them.
                if(scheduledOutput.getOutputFileActionList().size() > 0){
                	executeReportByUsername(null, scheduledReportProtlet, parameterMapList, parameterNames, false, true);
                }
            } else {
                // Without per-user reports, a single pass renders into the time folder itself and
                // runs the file actions.
                executeReportByUsername(null, scheduledReportProtlet, parameterMapList, parameterNames, false, true);
            }

            // usercpr.xml goes into the time folder and maps each user to the path returned for
            // that user.
            if(!scheduleUserCPR.isEmpty()) {
            	writeUserCprXML(scheduleUserCPR, saveDirectory);
            }

            FRContext.getLogger().info("[Schedule] The Task '" + scheduledReportProtlet.getName() + "' of " + reportPath + " has finished!");
        } catch(Exception e) {
        	dealWithException(scheduledReportProtlet, e, username);
        }
    }

    // Matches each To address to a contact name and renders once per name with isOnlySendEmail
    // set, so each user's files land in that user's folder and are mailed only to that user's
    // address.
    private void sendEmailByUserName(ScheduleTask scheduledReportProtlet, List parameterMapList, String []parameterNames) throws Exception{
    	FileActionList fileActionList = scheduledReportProtlet.getScheduledOutput().getOutputFileActionList();
    	String []users = getUserNameFromAddress(fileActionList.getEmailNotification().getToAddress());
    	for(String user : users){
    		executeReportByUsername(user, scheduledReportProtlet, parameterMapList, parameterNames, true, false);
    	}
    	
    	fileActionList.setEmailNotification(null);
    }

    // Returns an array parallel to the comma-separated addresses, taking the first contact key
    // whose value equals each address; with contacts {u1:x@a, u2:y@b}, "x@a,y@b" yields
    // {"u1","u2"}.
    private String[] getUserNameFromAddress(String toAddress){
    	if(StringUtils.isBlank(toAddress)){
			return new String[0];    		
    	}
    	
    	String []splitAddress = toAddress.split(",");
    	String []userName = new String[splitAddress.length];
    	for(int i = 0, len = splitAddress.length; i < len; i++){
    		String address = splitAddress[i];
    		Map map = ConfigManager.getInstance().getEmailManager().getContactsMap();
    		for(Object key : map.keySet()){
    			if(ComparatorUtils.equals(address, map.get(key))){
    				userName[i] = (String)key;
    				break;
    			}
    		}
    	}
    	
		return userName;
    }

    // Renders every parameter map into the user's folder, or into the time folder when no user is
    // given, and returns the path of the first file exported for the last map. If a report cannot
    // be created it logs the error and returns null at once, which skips info.xml, mailing and
    // file actions.
    private String executeReportByUsername(String fr_username, ScheduleTask scheduledReportProtlet, List parameterMapList, String []parameterNames,boolean isOnlySendEmail, boolean isDOFileAction) throws Exception {
        // 获取报表的名字
        String reportPath = scheduledReportProtlet.getReportletPath();
		// For example, "dir/sales.cpt" gives "sales".
		String reportName = reportPath.substring(reportPath.lastIndexOf("/")+1, reportPath.lastIndexOf("."));
		// 用循环生成报表和保存模板文件
        ScheduledOutput scheduledOutput = scheduledReportProtlet.getScheduledOutput();
		List fileList = new ArrayList();
		List reportFileList = new ArrayList();
		// Built first, then replaced by the time folder itself when no user is given.
		File tempSaveDirectory = new File(saveDirectory.getAbsolutePath() + File.separator +fr_username);
		if(StringUtils.isBlank(fr_username)){
			tempSaveDirectory = saveDirectory;
		}
		
		if(!tempSaveDirectory.exists()){
			StableUtils.mkdirs(tempSaveDirectory);
		}
		
		File[] reportFiles = new File[0];
		for (int i = 0; i < parameterMapList.size(); i++) {
            // 每次传进createReport中只有一组参数
			Map parameters = (Map)parameterMapList.get(i);
			// This writes into the shared map from parameterMapList, so each pass overwrites the
			// value left by the one before it.
			if(StringUtils.isNotEmpty(fr_username)){
				parameters.put("fr_username", fr_username);
			}else {
				parameters.put("fr_username", StringUtils.EMPTY);
			}
			
			TemplateWorkBook report = null;
			try {
				report = reportlet.createReport(new ScheduleReportletRequestImpl(parameters));
			} catch (WebletException we1) {
	        	FRContext.getLogger().error(Inter.getLocText("Not_Found_Reportlet") + ": " + reportPath);
			}
	        if (report != null) {
				 // Puts the parameters in a namespace for the current thread before execution, so
				 // that formulas evaluated during execute can see them.
				 Calculator.putThreadSavedNameSpace(ParameterMapNameSpace.create(parameters));
	             PageWorkBook workbook = report.execute(parameters);
	             // 要放在生成文件前面
	             addEmailParameterAndResultBook(parameters, workbook);
	             String parameterString = createParaString(i, parameterNames);
	             reportFiles = scheduledOutput.exportReportFiles(workbook, new StringBuffer().append(reportName).append(parameterString).toString(), tempSaveDirectory);
	             reportFileList.addAll(Arrays.asList(reportFiles));
	             dealWithInfo(scheduledReportProtlet, reportFiles, parameters, fileList, fr_username);
	        } else {
	            FRContext.getLogger().error(Inter.getLocText("Not_Found_Reportlet") + ": " + reportPath);
	            return null;
	        }
	    }
		
		// info.xml holds every name added so far in this run, because viewScheduleSavedInfo is
		// shared across passes.
		exportViewScheduleSavedInfo(viewScheduleSavedInfo, tempSaveDirectory);

		// The address is looked up by user name; a blank address means no mail and no success or
		// error record. fileList holds only non-.cpr files, as collected by dealWithInfo.
		if(isOnlySendEmail){
			EmailNotification email = scheduledOutput.getOutputFileActionList().getEmailNotification();
			String address = ConfigManager.getInstance().getEmailManager().getAddress(fr_username);
			if(StringUtils.isNotBlank(address)){
				try {
					email.doFileAction(email.getFilesToDealWith((File[])fileList.toArray(new File[fileList.size()])), address);
					// Success and failure are recorded per user; a mail failure is logged and
					// recorded, and the method still returns the path.
					DoFileActionJob.recordSuccess(scheduledReportProtlet, fr_username);
		    	} catch (Exception e){
		    		FRLogger.getLogger().error(e.getMessage());
		    		DoFileActionJob.recordError(scheduledReportProtlet, e, fileList, fr_username);
		    	}
			}

			return reportFiles[0].getAbsolutePath();
		}
		
		// File actions receive every file from every map, including .cpr files.
		if(isDOFileAction){
			DoFileActionJob.doFileAction(scheduledReportProtlet, reportFileList);
		}
		
		return reportFiles[0].getAbsolutePath();
	}
   
    // A null or empty map leaves the notification unchanged.
    private void addEmailParameterAndResultBook(Map parameters, ResultWorkBook workbook) {
		if(parameters == null || parameters.isEmpty()) {
			return;
		}
		FileActionList fileActionList = this.scheduleTask.getScheduledOutput().getOutputFileActionList();
		if(fileActionList!= null) {
			EmailNotification email = fileActionList.getEmailNotification();
			if(email != null) {
				email.setParameters(parameters);
		
				email.setBook(workbook);
			}
		}
	}
    
    // Logs success with the restart count and user, resets the task's count to 0, records each
    // file name against its parameter map and collects the non-.cpr files for mailing.
    private void dealWithInfo(ScheduleTask scheduledReportProtlet, File[] reportFiles, Map parameters, List fileList, String username) {
        String info = Inter.getLocText("CPR_SUCESS");
        if(scheduledReportProtlet.getCounts() > 0) {
            info += " " + Inter.getLocText("RESTART") + "[" + scheduledReportProtlet.getCounts() + "]";
        }
        
        if(StringUtils.isNotBlank(username)){
        	info = info + " " + Inter.getLocText("User") + "[" + username + "]";
        }
        
        FRLogger.getLogger().scheduleInfo(scheduledReportProtlet.getName(), info);
        scheduledReportProtlet.setCounts(0);
        
        for (int i = 0, len = reportFiles.length; i < len; i++) {
        	viewScheduleSavedInfo.addMapTemplateFileName(parameters, reportFiles[i].getName());
            if(!reportFiles[i].getName().endsWith(".cpr")) {
                fileList.add(reportFiles[i]);
            }
        }
    }
 
    // Logs the failure with the restart count and user, then asks EntryManager to restart the task
    // after the repeat time in minutes; for a repeat time of "5" the delay is 5 * 60 * 1000 =
    // 300000 ms.
    private void dealWithException(ScheduleTask scheduledReportProtlet, Exception e, String username) {

        String info = Inter.getLocText("CPR_FAILED");
        if(scheduledReportProtlet.getCounts() > 0) {
            info += " " + Inter.getLocText("RESTART") + "[" + scheduledReportProtlet.getCounts() + "]";
        }
        
        if(StringUtils.isNotBlank(username)){
        	info = info + " " + Inter.getLocText("User") + "[" + username + "]";
        }
        
        FRLogger.getLogger().scheduleError(scheduledReportProtlet.getName(), info, e);
        EntryManager.reStartTask(scheduledReportProtlet, Integer.parseInt(scheduledReportProtlet.getRepeatTime()) * MINUTES * MILLISECOND);
        FRContext.getLogger().error(e.getMessage(), e);
    }

    // Request adapter whose getParameter reads straight from the given parameter map.
    private static class ScheduleReportletRequestImpl implements ReportletRequest{
		private Map map = null;
    	public ScheduleReportletRequestImpl(Map map){
    		this.map = map;
    	}
    	
    	public Object getParameter(String key) {
    		return map.get(key);
    	}
    }
    /*
     * 参数计算器,以定时任务的触发时间作为$date,并放入模板的第一个报表和数据源
     */
    private Calculator initCalculator(Reportlet reportlet, Date fireTime) {
    	// The fire time, not the current time, becomes $date for parameter formulas.
    	Calendar futCal = Calendar.getInstance();
    	futCal.setTimeInMillis(fireTime.getTime());
    	Calculator ca = Calculator.createCalculator();
    	ca.set("$date", futCal.getTime());
    	
    	TemplateWorkBook workBook = null;
		try {
			// The template is created without a request; if that fails, a fresh calculator without
			// $date is returned.
			workBook = reportlet.createReport(null);
		} catch (WebletException e) {
			FRContext.getLogger().error(e.getMessage(), e);
			return Calculator.createCalculator();
		}
		// The first report and the workbook as table data source let parameter formulas refer to
		// cells and data sets.
		ca.setAttribute(Report.class, workBook.getReport(0));
		ca.pushNameSpace(SimpleCellValueNameSpace.getInstance());
    	ca.setAttribute(TableDataSource.class, workBook);
    	
    	return ca;
    }
    
	// Writes info.xml into the given folder, replacing the one written by any earlier pass into
	// the same folder.
	private static void exportViewScheduleSavedInfo(ViewScheduleSavedInfo savedInfo, File saveDir) throws FileNotFoundException {
		BaseXMLUtils.writeXMLFile(new FileOutputStream(new File(saveDir, "info.xml")), savedInfo);
	}

	// Writes usercpr.xml into the time folder.
	private void writeUserCprXML(ScheduleUserAndCPRFile scheduleUserCPR, File dateDir) throws FileNotFoundException {
		BaseXMLUtils.writeXMLFile(new FileOutputStream(new File(dateDir, "usercpr.xml")), scheduleUserCPR);
	}
}

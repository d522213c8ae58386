/*
 * Saves an ad hoc report for the current user and prints the value returned by
 * ADHOCReportOutput.saveADHOCReport, or -1 when no report can be built. The "type" parameter picks
 * the source. A result-report type reads the workbook and shown report from an existing report
 * session. Type 1 builds a design report from the "reportConfig" text. Any other type prints -1.
 */
package com.fr.fs.web.service;

import com.fr.fs.adhoc.ADHOCDesignReport;
import com.fr.fs.adhoc.ADHOCDesignSetting;
import com.fr.fs.adhoc.ADHOCFile;
import com.fr.fs.adhoc.ADHOCResultReport;
import com.fr.fs.adhoc.output.ADHOCReportOutput;
import com.fr.main.impl.WorkBook;
import com.fr.report.ResultReport;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMainModuleAddADHOCReportAction extends ActionNoSessionCMD {
	private static String actionCmd = "module_addadhocreport";
	public String getCMD() {
		return actionCmd;
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		
        String type = WebUtils.getHTTPRequestParameter(req, "type");   
		String name = WebUtils.getHTTPRequestParameter(req, "reportName");
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric "type", so the
        // request fails before any output is written.
        int reportType = Integer.parseInt(type);
    	
        ADHOCFile adhocFile = null;
        long userID = ServiceUtils.getCurrentUserID(req);
        
        PrintWriter out = WebUtils.createPrintWriter(res);
        if(reportType == ADHOCResultReport.TYPE) {
            String sessionID = WebUtils.getHTTPRequestParameter(req, "sessionID");
        
	        ReportSessionIDInfor sessionIDinfo = (ReportSessionIDInfor)SessionDealWith.getSessionIDInfor(sessionID);
	        //没有找到对应的报表块，直接返回-1
	        if (sessionIDinfo == null){
	        	// The session ID names no live report session, so the reply is -1 and nothing is
	        	// saved.
	        	out.print(-1L);
	            out.flush();
	            out.close();
	            return;
	        }
	        WorkBook workBook = (WorkBook)sessionIDinfo.getContextBook();
	        ResultReport resultReport = sessionIDinfo.getReport2Show(0);
	        // Copies the settings of the first shown result report onto the workbook's first
	        // report before the workbook is executed for edit with the session's parameters, so
	        // the saved report carries those settings.
	        workBook.getReport(0).setReportSettings(resultReport.getReportSettings());
        	adhocFile = new ADHOCResultReport(workBook.execute4Edit(sessionIDinfo.getParameterMap()));    	
        } else if(reportType == 1) {   
        	String reportConfig = WebUtils.getHTTPRequestParameter(req, "reportConfig");
        	adhocFile = new ADHOCDesignReport(new ADHOCDesignSetting(reportConfig));
        }
    	        
        if(adhocFile != null) {
        	out.print(ADHOCReportOutput.saveADHOCReport(adhocFile, userID, name));        	
        } else {
        	// Reached when "type" matches neither branch and adhocFile stays null.
        	out.print(-1L);
        }
        out.flush();
        out.close();
	}
}

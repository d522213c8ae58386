/*
 * Handles the module_deleteadhocreport command. It parses id, asks ADHOCReportOutput to delete
 * that report for the signed-in user, and prints the returned true or false as the whole response
 * body.
 */
package com.fr.fs.web.service;

import com.fr.fs.adhoc.output.ADHOCReportOutput;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Deletes one saved ad-hoc report of the user (by id); answers whether there was one.
 */
public class FSMainModuleDeleteADHOCReportAction extends ActionNoSessionCMD {
	public FSMainModuleDeleteADHOCReportAction() {
	}

	public String getCMD() {
		return "module_deleteadhocreport";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		// A missing or non-numeric id makes Long.parseLong throw NumberFormatException before any
		// delete is attempted.
		long id = Long.parseLong(WebUtils.getHTTPRequestParameter(req, "id"));
		boolean deleted = ADHOCReportOutput.deleteADHOCReport(ServiceUtils.getCurrentUserID(req), id);
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(deleted);
		out.flush();
		out.close();
	}
}

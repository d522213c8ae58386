package com.fr.fs.web.service;

import com.fr.fs.adhoc.ADHOCReportRecord;
import com.fr.fs.adhoc.output.ADHOCReportOutput;
import com.fr.web.Browser;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends the file of one saved ad-hoc report of the user (by id), as a download named after the
 * report; 404 when the user has none of that id.
 */
public class FSMainADHOCReportAction extends ActionNoSessionCMD {
	public FSMainADHOCReportAction() {
	}

	public String getCMD() {
		return "adhocreport";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		long id = Long.parseLong(WebUtils.getHTTPRequestParameter(req, "id"));
		ADHOCReportRecord record = ADHOCReportOutput.getADHOCReport(ServiceUtils.getCurrentUserID(req), id);
		if (record == null) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		File file = ADHOCReportOutput.getFile(record);
		String suffix = file.getName().substring(file.getName().lastIndexOf('.'));
		res.setContentType("application/octet-stream");
		res.setHeader("Content-Disposition", "attachment; filename=\"" + Browser.resolve(req).getEncodedFileName4Download(record.getName() + suffix) + "\"");
		Files.copy(file.toPath(), res.getOutputStream());
	}
}

package com.fr.web.core;

import com.fr.main.TemplateWorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.report.ResultReport;
import com.fr.stable.web.SessionProvider;

import java.util.Map;

/**
 * The session of a shown report: the template as context book and the result executed with the
 * session's parameters.
 */
public class ReportSessionIDInfor implements SessionProvider {
	private String sessionID;
	private String path;
	private TemplateWorkBook contextBook;
	private Map parameterMap;
	private PageWorkBook workBook2Show;

	/**
	 * Executes the template with the parameters at once.
	 */
	public ReportSessionIDInfor(String sessionID, String path, TemplateWorkBook contextBook, Map parameterMap) {
		this.sessionID = sessionID;
		this.path = path;
		this.contextBook = contextBook;
		this.parameterMap = parameterMap;
		this.workBook2Show = contextBook.execute(parameterMap);
	}

	public String getPath() {
		return path;
	}

	public Map getParameterMap() {
		return parameterMap;
	}

	/**
	 * The template.
	 */
	public Object getContextBook() {
		return contextBook;
	}

	public PageWorkBook getWorkBook2Show() {
		return workBook2Show;
	}

	public ResultReport getReport2Show(int index) {
		return workBook2Show.getResultReport(index);
	}
}

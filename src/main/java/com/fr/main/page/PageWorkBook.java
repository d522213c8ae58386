/*
 * Result book that collects executed sheets by name through addResultReport and carries the export
 * attribute the executing template sets, for exporters to read later.
 */
package com.fr.main.page;

import com.fr.io.attr.ReportExportAttr;
import com.fr.main.result.AbstractResWorkBook;
import com.fr.report.ResultReport;

import java.util.Map;

/**
 * The result of executing a template for viewing: result sheets that split into pages.
 */
public class PageWorkBook extends AbstractResWorkBook {
	private ReportExportAttr reportExportAttr;

	public PageWorkBook() {
		// No execute parameters are passed on.
		super(null);
	}

	public PageWorkBook(Map executeParamMap) {
		super(executeParamMap);
	}

	public void addResultReport(String name, ResultReport report) {
		addReport(name, report);
	}

	public ReportExportAttr getReportExportAttr() {
		return reportExportAttr;
	}

	public void setReportExportAttr(ReportExportAttr reportExportAttr) {
		this.reportExportAttr = reportExportAttr;
	}
}

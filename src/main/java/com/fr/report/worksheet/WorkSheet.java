package com.fr.report.worksheet;

import com.fr.report.Report;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.report.ResultReport;
import java.util.Map;

public class WorkSheet implements Report {
	public ResultReport execute(Map arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setReportSettings(ReportSettingsProvider reportSettings) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

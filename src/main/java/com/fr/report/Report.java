package com.fr.report;

import com.fr.base.page.ReportSettingsProvider;

public interface Report {
	void setReportSettings(ReportSettingsProvider arg0);
}

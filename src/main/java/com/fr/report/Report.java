package com.fr.report;

import com.fr.base.page.ReportSettingsProvider;

/**
 * A sheet of a workbook, template or result.
 */
public interface Report {
	void setReportSettings(ReportSettingsProvider settings);
}

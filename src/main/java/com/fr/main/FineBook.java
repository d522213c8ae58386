package com.fr.main;

import com.fr.report.Report;

/**
 * A workbook: sheets in order.
 */
public interface FineBook {
	int getReportCount();

	Report getReport(int index);
}

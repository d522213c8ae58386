package com.fr.main;

import com.fr.main.analysis.AnalyWorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.report.Report;

import java.util.Map;

/**
 * A template: executed with parameters it gives a result workbook.
 */
public interface TemplateWorkBook {
	PageWorkBook execute(Map parameterMap);

	AnalyWorkBook execute4Analysis(Map parameterMap);

	Report getReport(int index);
}

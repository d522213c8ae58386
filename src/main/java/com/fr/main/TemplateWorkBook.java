package com.fr.main;

import com.fr.main.analysis.AnalyWorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.report.Report;
import java.util.Map;

public interface TemplateWorkBook {
	PageWorkBook execute(Map arg0);

	AnalyWorkBook execute4Analysis(Map arg0);

	Report getReport(int arg0);
}

package com.fr.main.impl;

import com.fr.main.analysis.AnalyWorkBook;
import com.fr.report.Report;
import java.util.Map;

public class WorkBook {
	public AnalyWorkBook execute4Edit(Map arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Report getReport(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.web.core;

import com.fr.report.ResultReport;
import com.fr.stable.web.SessionProvider;

public class ReportSessionIDInfor implements SessionProvider {
	public Object getContextBook() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ResultReport getReport2Show(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.report.core;

import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.ECReport;
import java.util.List;

public class ReportUtils {
	public static Object createWidgetIcon(Class arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static List getPaperSettingListFromWorkBook(ResultWorkBook arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static ReportSettingsProvider getReportSettings(ECReport arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.report.core;

import com.fr.base.GraphHelper;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.main.result.AbstractResWorkBook;
import com.fr.report.AbstractECReport;
import com.fr.report.ECReport;
import com.fr.report.ReportSettings;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ReportUtils {
	/**
	 * The icon of a widget class. Widgets have no icons of their own here: a blank 16x16 icon.
	 */
	public static Object createWidgetIcon(Class widgetClass) {
		return new ImageIcon(GraphHelper.createBufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}

	/**
	 * The paper setting of each sheet of the book, in order.
	 */
	public static List getPaperSettingListFromWorkBook(ResultWorkBook workBook) {
		List list = new ArrayList();
		if (workBook instanceof AbstractResWorkBook) {
			AbstractResWorkBook book = (AbstractResWorkBook) workBook;
			for (int i = 0; i < book.getReportCount(); i++) {
				list.add(book.getResultReport(i).getReportSettings());
			}
		}
		return list;
	}

	/**
	 * The report's own settings, or the default ones for a report that has none.
	 */
	public static ReportSettingsProvider getReportSettings(ECReport report) {
		return report instanceof AbstractECReport ? ((AbstractECReport) report).getReportSettings() : new ReportSettings();
	}
}

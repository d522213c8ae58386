package com.fr.report.page;

import com.fr.base.page.PageSetProvider;
import com.fr.base.page.PaperSettingProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.AbstractECReport;
import com.fr.report.ReportSettings;
import com.fr.report.ResultReport;
import com.fr.stable.xml.XMLPrintWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * An executed sheet: cells holding values. It splits its rows, then its columns, into pages that
 * fit the paper's content area; the pages run down each block of columns in turn.
 */
public class PageRWorkSheet extends AbstractECReport implements ResultReport {
	private ResultWorkBook resultWorkBook;

	public PageRWorkSheet() {
	}

	public PageSetProvider generateReportPageSet(PaperSettingProvider paperSetting) {
		ReportSettings settings = paperSetting instanceof ReportSettings ? (ReportSettings) paperSetting : reportSettings;
		int[] rowBreaks = breaks(rowHeightList, getRowCount(), settings.getContentHeightFU());
		int[] columnBreaks = breaks(columnWidthList, getColumnCount(), settings.getContentWidthFU());
		List pages = new ArrayList();
		for (int x = 0; x < columnBreaks.length - 1; x++) {
			for (int y = 0; y < rowBreaks.length - 1; y++) {
				ClippedPage clipped = new ClippedPage(this, columnBreaks[x], columnBreaks[x + 1], rowBreaks[y], rowBreaks[y + 1]);
				pages.add(new ReportPage(this, settings, clipped, x + 1, y + 1));
			}
		}
		return new PageSet(pages);
	}

	/**
	 * Where pages start: 0, each index whose size would pass the room, then count. A size larger
	 * than the room still gets a page of its own. An empty sheet has one empty page.
	 */
	private static int[] breaks(com.fr.base.DynamicUnitList sizes, int count, long room) {
		List list = new ArrayList();
		list.add(new Integer(0));
		long used = 0;
		for (int i = 0; i < count; i++) {
			long size = sizes.get(i).toFU();
			if (used > 0 && used + size > room) {
				list.add(new Integer(i));
				used = 0;
			}
			used += size;
		}
		list.add(new Integer(Math.max(count, 1)));
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Integer) list.get(i)).intValue();
		}
		return result;
	}

	public void setResultWorkBook(ResultWorkBook workBook) {
		this.resultWorkBook = workBook;
	}

	public ResultWorkBook getResultWorkBook() {
		return resultWorkBook;
	}

	public void writeCommonXML(XMLPrintWriter writer) {
		writeXML(writer);
	}
}

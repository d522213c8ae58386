package com.fr.report;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;

/**
 * A sheet of cells with headers, footers and row heights.
 */
public interface ECReport {
	/**
	 * The footer at the position (0 all pages, 1 the first page, 3 odd pages, 4 even pages), or null.
	 */
	ReportHFProvider getFooter(int position);

	/**
	 * The header at the position (0 all pages, 1 the first page, 3 odd pages, 4 even pages), or null.
	 */
	ReportHFProvider getHeader(int position);

	ReportPageAttrProvider getReportPageAttr();

	DynamicUnitList getRowHeightList_DEC();
}

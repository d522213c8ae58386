package com.fr.report;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;

/**
 * A sheet of cells with headers, footers and row heights.
 */
public interface ECReport {
	/**
	 * The footer at the position (0 centre, 1 left, 3 right, 4 top), or null.
	 */
	ReportHFProvider getFooter(int position);

	/**
	 * The header at the position (0 centre, 1 left, 3 right, 4 top), or null.
	 */
	ReportHFProvider getHeader(int position);

	ReportPageAttrProvider getReportPageAttr();

	DynamicUnitList getRowHeightList_DEC();
}

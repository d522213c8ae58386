package com.fr.report;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;

public interface ECReport {
	ReportHFProvider getFooter(int arg0);

	ReportHFProvider getHeader(int arg0);

	ReportPageAttrProvider getReportPageAttr();

	DynamicUnitList getRowHeightList_DEC();
}

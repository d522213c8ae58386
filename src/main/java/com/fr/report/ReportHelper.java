package com.fr.report;

import com.fr.base.DynamicUnitList;
import com.fr.report.cellcase.CellElementCaseGetter;

public class ReportHelper {
	public static DynamicUnitList createColumnWidthList(CellElementCaseGetter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static DynamicUnitList createRowHeightList(CellElementCaseGetter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

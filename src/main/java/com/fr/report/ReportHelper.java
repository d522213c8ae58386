/*
 * Builds a column-width or row-height list from a cell block by copying its size at every index it
 * counts.
 */
package com.fr.report;

import com.fr.base.DynamicUnitList;
import com.fr.report.cellcase.CellElementCaseGetter;
import com.fr.stable.unit.UNIT;

public class ReportHelper {
	/**
	 * @param getter 单元格块
	 * @return 它的列宽
	 */
	public static DynamicUnitList createColumnWidthList(CellElementCaseGetter getter) {
		DynamicUnitList list = new DynamicUnitList(UNIT.ZERO, getter.getColumnCount());
		// The count is asked on every pass, so it must not change while the sizes are copied.
		for (int i = 0; i < getter.getColumnCount(); i++) {
			list.set(i, getter.getColumnWidth(i));
		}
		return list;
	}

	/**
	 * @param getter 单元格块
	 * @return 它的行高
	 */
	public static DynamicUnitList createRowHeightList(CellElementCaseGetter getter) {
		DynamicUnitList list = new DynamicUnitList(UNIT.ZERO, getter.getRowCount());
		for (int i = 0; i < getter.getRowCount(); i++) {
			list.set(i, getter.getRowHeight(i));
		}
		return list;
	}
}

/*
 * Base for a report written out as one Excel sheet. Subclasses supply the cells, headers and
 * footers by position, page and report settings, the result workbook, and shrink-to-fit adjustment
 * per cell. Column widths and row heights are looked up here in two lists.
 */
package com.fr.io.core;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.cell.CellElement;
import com.fr.stable.unit.FU;
import java.util.Iterator;

/**
 * A report shown as one Excel sheet: its cells, column widths and row heights, headers, footers
 * and settings.
 */
public abstract class ExcelReport {
	/**
	 * This class never assigns either list, so a subclass must set both before getColumnWidth or
	 * getRowHeight is called.
	 */
	protected DynamicUnitList columnWidthList;

	protected DynamicUnitList rowHeightList;

	public ExcelReport() {
	}

	public abstract Iterator cellIterator();

	public FU getColumnWidth(int column) {
		return columnWidthList.get(column);
	}

	public FU getRowHeight(int row) {
		return rowHeightList.get(row);
	}

	public abstract ReportHFProvider getFooter(int position);

	public abstract ReportHFProvider getHeader(int position);

	public abstract ReportPageAttrProvider getReportPageAttr();

	public abstract ReportSettingsProvider getReportSettings();

	public abstract ResultWorkBook getResultWorkBook();

	public abstract void setResultWorkBook(ResultWorkBook rwb);

	public abstract void shrinkTOFitColumnWidthForCellElement(CellElement ce);

	public abstract void shrinkTOFitRowHeightForCellElement(CellElement ce);
}

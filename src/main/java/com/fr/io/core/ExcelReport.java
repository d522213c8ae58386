package com.fr.io.core;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.cell.CellElement;
import com.fr.stable.unit.FU;
import java.util.Iterator;

public abstract class ExcelReport {
	protected DynamicUnitList columnWidthList;

	protected DynamicUnitList rowHeightList;

	public ExcelReport() {
	}

	public Iterator cellIterator() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FU getColumnWidth(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ReportHFProvider getFooter(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ReportHFProvider getHeader(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ReportPageAttrProvider getReportPageAttr() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ReportSettingsProvider getReportSettings() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ResultWorkBook getResultWorkBook() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FU getRowHeight(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setResultWorkBook(ResultWorkBook arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void shrinkTOFitColumnWidthForCellElement(CellElement arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void shrinkTOFitRowHeightForCellElement(CellElement arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.report.page;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ClippedPageProvider;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cellcase.CellElementCaseGetter;
import com.fr.stable.unit.FU;
import com.fr.stable.unit.UNIT;
import com.fr.stable.unit.UNITConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The block of a sheet's columns and rows one page shows. Its cells are moved to the block's own
 * columns and rows, and their spans are cut at its edges.
 */
public class ClippedPage implements ClippedPageProvider, CellElementCaseGetter, Cloneable {
	private List cells = new ArrayList();
	private DynamicUnitList columnWidths;
	private DynamicUnitList rowHeights;
	private int columnCount;
	private int rowCount;

	/**
	 * The block of columns [colFrom, colTo) and rows [rowFrom, rowTo) of the sheet.
	 */
	public ClippedPage(PageRWorkSheet sheet, int colFrom, int colTo, int rowFrom, int rowTo) {
		columnCount = colTo - colFrom;
		rowCount = rowTo - rowFrom;
		columnWidths = new DynamicUnitList(UNITConstants.DEFAULT_COL_WIDTH, columnCount);
		rowHeights = new DynamicUnitList(UNITConstants.DEFAULT_ROW_HEIGHT, rowCount);
		for (int i = 0; i < columnCount; i++) {
			columnWidths.set(i, sheet.getColumnWidth(colFrom + i));
		}
		for (int i = 0; i < rowCount; i++) {
			rowHeights.set(i, sheet.getRowHeight(rowFrom + i));
		}
		Iterator it = sheet.cellIterator();
		while (it.hasNext()) {
			CellElement ce = (CellElement) it.next();
			int c1 = Math.max(ce.getColumn(), colFrom), c2 = Math.min(ce.getColumn() + ce.getColumnSpan(), colTo);
			int r1 = Math.max(ce.getRow(), rowFrom), r2 = Math.min(ce.getRow() + ce.getRowSpan(), rowTo);
			if (c1 < c2 && r1 < r2) {
				DefaultTemplateCellElement clipped = ((DefaultTemplateCellElement) ce).deriveCellElement(c1 - colFrom, r1 - rowFrom, ce.getValue());
				clipped.setSpan(c2 - c1, r2 - r1);
				cells.add(clipped);
			}
		}
	}

	/**
	 * The page's cells, by row then column.
	 */
	public Iterator cellIterator() {
		return cells.iterator();
	}

	/**
	 * Sizes are units, the same at every resolution, so nothing changes.
	 */
	public void deriveResolution(int resolution) {
	}

	public int getColumnCount() {
		return columnCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public UNIT getColumnWidth(int column) {
		return columnWidths.get(column);
	}

	public UNIT getRowHeight(int row) {
		return rowHeights.get(row);
	}

	/**
	 * The left edge of the column in FU, from the block's left edge.
	 */
	public FU getColumnOffset(int column) {
		return new FU(columnWidths.getRangeValue(0, column).toFU());
	}

	public FU getRowOffset(int row) {
		return new FU(rowHeights.getRangeValue(0, row).toFU());
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

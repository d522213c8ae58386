package com.fr.report.cellcase;

import com.fr.stable.unit.UNIT;

/**
 * A block of cells with its column widths and row heights.
 */
public interface CellElementCaseGetter {
	int getColumnCount();

	UNIT getColumnWidth(int column);

	int getRowCount();

	UNIT getRowHeight(int row);
}

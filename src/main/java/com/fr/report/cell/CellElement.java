package com.fr.report.cell;

import com.fr.base.Style;
import com.fr.report.cell.cellattr.CellGUIAttr;

/**
 * A cell of a sheet: its place and spans, value, style and display attribute.
 */
public interface CellElement {
	CellGUIAttr getCellGUIAttr();

	int getColumn();

	int getColumnSpan();

	int getRow();

	int getRowSpan();

	/**
	 * The value as shown.
	 */
	Object getShowValue();

	Style getStyle();

	Object getValue();
}

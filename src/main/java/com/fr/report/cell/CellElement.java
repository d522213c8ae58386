package com.fr.report.cell;

import com.fr.base.Style;
import com.fr.report.cell.cellattr.CellGUIAttr;

public interface CellElement {
	CellGUIAttr getCellGUIAttr();

	int getColumn();

	int getColumnSpan();

	int getRow();

	int getRowSpan();

	Object getShowValue();

	Style getStyle();

	Object getValue();
}

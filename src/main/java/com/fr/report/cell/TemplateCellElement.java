package com.fr.report.cell;

import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.CellPageAttr;
import com.fr.report.cell.cellattr.highlight.HighlightGroup;

/**
 * A cell of a template, with how it expands.
 */
public interface TemplateCellElement extends CellElement {
	CellExpandAttr getCellExpandAttr();

	CellPageAttr getCellPageAttr();

	HighlightGroup getHighlightGroup();

	Object getPresent();

	Object getWidget();
}

/*
 * Holds four flags for page breaks before or after a cell's row and before or after its column.
 * They are fixed by the constructor because there are no setters. DefaultTemplateCellElement
 * always returns null for this attribute.
 */
package com.fr.report.cell.cellattr;

/**
 * 单元格的分页属性: 行前, 行后, 列前, 列后分页
 */
public class CellPageAttr {
	private boolean pageBeforeRow;
	private boolean pageAfterRow;
	private boolean pageBeforeColumn;
	private boolean pageAfterColumn;

	public CellPageAttr(boolean pageBeforeRow, boolean pageAfterRow, boolean pageBeforeColumn, boolean pageAfterColumn) {
		this.pageBeforeRow = pageBeforeRow;
		this.pageAfterRow = pageAfterRow;
		this.pageBeforeColumn = pageBeforeColumn;
		this.pageAfterColumn = pageAfterColumn;
	}

	public boolean isPageAfterColumn() {
		return pageAfterColumn;
	}

	public boolean isPageAfterRow() {
		return pageAfterRow;
	}

	public boolean isPageBeforeColumn() {
		return pageBeforeColumn;
	}

	public boolean isPageBeforeRow() {
		return pageBeforeRow;
	}
}

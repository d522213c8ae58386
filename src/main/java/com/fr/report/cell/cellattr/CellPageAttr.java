package com.fr.report.cell.cellattr;

public class CellPageAttr {
	public boolean isPageAfterColumn() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isPageAfterRow() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isPageBeforeColumn() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isPageBeforeRow() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

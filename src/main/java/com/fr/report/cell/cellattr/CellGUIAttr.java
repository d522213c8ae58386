package com.fr.report.cell.cellattr;

public class CellGUIAttr {
	public CellGUIAttr() {
	}

	public boolean isPrintBackground() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isPrintContent() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isShowAsDownload() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isShowAsHTML() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isShowAsImage() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.report.cell.cellattr;

public class CellExpandAttr {
	public int getDirection() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

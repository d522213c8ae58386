package com.fr.report.cell.cellattr.highlight;

public class HighlightGroup {
	public int size() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

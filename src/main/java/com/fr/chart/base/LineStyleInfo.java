package com.fr.chart.base;

public class LineStyleInfo {
	public LineStyleInfo() {
	}

	public void setAttrLineColor(AttrColor arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

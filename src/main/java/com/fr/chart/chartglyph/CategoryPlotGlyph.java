package com.fr.chart.chartglyph;

public class CategoryPlotGlyph extends PlotGlyph {
	public AxisGlyph getxAxisGlyph() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public AxisGlyph getyAxisGlyph() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

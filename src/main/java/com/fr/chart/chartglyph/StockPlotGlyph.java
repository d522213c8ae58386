package com.fr.chart.chartglyph;

public class StockPlotGlyph extends PlotGlyph {
	public AxisGlyph getxAxisGlyph() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

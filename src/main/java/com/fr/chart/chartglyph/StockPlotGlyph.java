package com.fr.chart.chartglyph;

/**
 * A plot of stock points over a time (x) axis.
 */
public class StockPlotGlyph extends PlotGlyph {
	private AxisGlyph xAxisGlyph = new AxisGlyph();

	public AxisGlyph getxAxisGlyph() {
		return xAxisGlyph;
	}

	public void setxAxisGlyph(AxisGlyph xAxisGlyph) {
		this.xAxisGlyph = xAxisGlyph;
	}
}

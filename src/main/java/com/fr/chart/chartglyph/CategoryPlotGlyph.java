package com.fr.chart.chartglyph;

/**
 * A plot of series over categories, with a category (x) and a value (y) axis.
 */
public class CategoryPlotGlyph extends PlotGlyph {
	private AxisGlyph xAxisGlyph = new AxisGlyph();
	private AxisGlyph yAxisGlyph = new AxisGlyph();

	public AxisGlyph getxAxisGlyph() {
		return xAxisGlyph;
	}

	public void setxAxisGlyph(AxisGlyph xAxisGlyph) {
		this.xAxisGlyph = xAxisGlyph;
	}

	public AxisGlyph getyAxisGlyph() {
		return yAxisGlyph;
	}

	public void setyAxisGlyph(AxisGlyph yAxisGlyph) {
		this.yAxisGlyph = yAxisGlyph;
	}
}

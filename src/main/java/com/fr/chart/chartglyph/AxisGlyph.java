package com.fr.chart.chartglyph;

import javax.swing.SwingConstants;

/**
 * An axis of a plot. Its bounds are relative to the plot's.
 */
public class AxisGlyph extends RectangleGlyph {
	/**
	 * Where the axis lies, as javax.swing.SwingConstants: 1 top, 2 left, 3 bottom, 4 right.
	 */
	public int position = SwingConstants.BOTTOM;
	public double axisLength;
	/**
	 * The length of one category along the axis.
	 */
	public double unitLength;
	private double crossValue;
	private double arrowValue = Double.MAX_VALUE;

	/**
	 * @return the index of the first category shown (the axis scrolled by that many)
	 */
	public double getCrossValue() {
		return crossValue;
	}

	public void setCrossValue(double crossValue) {
		this.crossValue = crossValue;
	}

	/**
	 * @return the index the categories shown end before; none by default
	 */
	public double getArrowValue() {
		return arrowValue;
	}

	public void setArrowValue(double arrowValue) {
		this.arrowValue = arrowValue;
	}
}

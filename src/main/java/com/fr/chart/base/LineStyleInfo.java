package com.fr.chart.base;

import java.awt.Color;
import java.io.Serializable;

/**
 * How a line is drawn: its colour.
 */
public class LineStyleInfo implements Serializable {
	private AttrColor attrLineColor;

	public LineStyleInfo() {
	}

	public void setAttrLineColor(AttrColor attrLineColor) {
		this.attrLineColor = attrLineColor;
	}

	public AttrColor getAttrLineColor() {
		return attrLineColor;
	}

	/**
	 * @return the line colour, or null when none is set
	 */
	public Color getLineColor() {
		return attrLineColor == null ? null : attrLineColor.getColor();
	}
}

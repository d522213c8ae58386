package com.fr.chart.base;

import java.awt.Color;
import java.io.Serializable;

/**
 * A colour attribute of a chart element.
 */
public class AttrColor implements Serializable {
	private Color color;

	public AttrColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}

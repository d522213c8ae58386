package com.fr.chart.chartglyph;

import java.awt.geom.Rectangle2D;

public class AxisGlyph {
	public double axisLength;

	public int position;

	public double unitLength;

	public double getArrowValue() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Rectangle2D getBounds() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getCrossValue() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.chart.chartglyph;

import java.awt.geom.Rectangle2D;

public class ChartGlyph {
	public Rectangle2D getBounds() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

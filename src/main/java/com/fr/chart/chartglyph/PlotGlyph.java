package com.fr.chart.chartglyph;

import java.awt.geom.Rectangle2D;

public class PlotGlyph {
	public Rectangle2D getBounds() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getCategoryCount() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public DataSeries getSeries(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getSeriesSize() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

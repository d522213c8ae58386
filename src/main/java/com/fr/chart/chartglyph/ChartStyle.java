package com.fr.chart.chartglyph;

import java.awt.Graphics;

public class ChartStyle {
	public void paintStyle(Graphics arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.chart.chartglyph;

import java.awt.Graphics;

public class TrendLineGlyph {
	public void draw(Graphics arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

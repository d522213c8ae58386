package com.fr.chart.chartglyph;

import com.fr.chart.base.TrendLine;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A trend line laid out in a plot: its path, drawn in the trend line's colour.
 */
public class TrendLineGlyph extends SpecialGlyph {
	private static final long serialVersionUID = -7165437315468720021L;
	private TrendLine trendLine;
	private Shape path;

	public TrendLineGlyph(TrendLine trendLine, Shape path) {
		this.trendLine = trendLine;
		this.path = path;
	}

	public void draw(Graphics g, int resolution) {
		Color oldColor = g.getColor();
		g.setColor(trendLine.getLineStyleInfo().getLineColor());
		((Graphics2D) g).draw(path);
		g.setColor(oldColor);
	}

	public Shape getShape() {
		return path;
	}
}

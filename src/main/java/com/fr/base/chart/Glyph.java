package com.fr.base.chart;

import java.awt.Graphics;
import java.awt.Shape;
import java.io.Serializable;

/**
 * A piece of a chart that draws itself and has an outline.
 */
public abstract class Glyph implements Serializable {
	/**
	 * Draws the glyph.
	 * @param g 画布
	 * @param resolution the resolution texts are sized for
	 */
	public abstract void draw(Graphics g, int resolution);

	/**
	 * @return the outline of what draw paints
	 */
	public abstract Shape getShape();
}

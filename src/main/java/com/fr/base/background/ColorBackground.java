/*
 * Paints one colour into a shape and puts the graphics colour back afterwards; a null colour
 * paints nothing. Each getInstance call makes a new instance, and equality and hash go by the
 * colour alone.
 */
package com.fr.base.background;

import com.fr.general.Background;
import com.fr.general.ComparatorUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A background of one colour.
 */
public class ColorBackground extends Background {
	private Color color;

	private ColorBackground(Color color) {
		this.color = color;
	}

	public static ColorBackground getInstance(Color color) {
		return new ColorBackground(color);
	}

	public Color getColor() {
		return color;
	}

	public void paint(Graphics g, Shape shape) {
		if (color == null) {
			return;
		}
		// Saved and restored so later drawing keeps the caller's colour.
		Color old = g.getColor();
		g.setColor(color);
		((Graphics2D) g).fill(shape);
		g.setColor(old);
	}

	public boolean equals(Object o) {
		return o instanceof ColorBackground && ComparatorUtils.equals(color, ((ColorBackground) o).color);
	}

	/**
	 * Two null colours hash alike, as 0.
	 */
	public int hashCode() {
		return color == null ? 0 : color.hashCode();
	}
}

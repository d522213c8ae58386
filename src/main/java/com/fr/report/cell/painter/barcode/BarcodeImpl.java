/*
 * Holds a zxing matrix with its text, module sizes and colours, and paints them at a given point.
 * getWidth and getHeight give the pixel box that draw fills, so callers can size a cell with them
 * before drawing. A null matrix, which BarCodeUtils makes for a null value, has width 0. For a
 * null matrix, draw paints only the background, if one is set.
 */
package com.fr.report.cell.painter.barcode;

import com.fr.base.GraphHelper;
import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * An encoded barcode: the modules of a zxing matrix drawn as bars (one row, a linear code) or as
 * squares (a matrix code), a linear code with its text below when a font is set.
 */
public class BarcodeImpl {
	private BitMatrix matrix;
	private String text;
	private int barWidth;
	private int barHeight;
	private Font font;
	private Color foreground = Color.black;
	private Color background;

	public BarcodeImpl(BitMatrix matrix, String text, int barWidth, int barHeight) {
		this.matrix = matrix;
		this.text = text;
		this.barWidth = barWidth;
		this.barHeight = barHeight;
	}

	private boolean isLinear() {
		// A null matrix counts as linear, so getHeight returns barHeight without reading the
		// matrix.
		return matrix == null || matrix.getHeight() == 1;
	}

	private int getTextHeight() {
		// Text takes room only for a linear code that has both a font and text. For example, a
		// font 12 pixels high adds 12 to the height.
		return isLinear() && font != null && text != null ? GraphHelper.getFontMetrics(font).getHeight() : 0;
	}

	public void draw(Graphics2D g, int x, int y) {
		Color old = g.getColor();
		if (background != null) {
			g.setColor(background);
			g.fillRect(x, y, getWidth(), getHeight());
		}
		g.setColor(foreground);
		if (matrix != null) {
			int rows = isLinear() ? 1 : matrix.getHeight();
			// Matrix codes use square modules of barWidth on each side. For example, a 21 by 21
			// matrix with barWidth 2 draws 42 by 42 pixels.
			int moduleHeight = isLinear() ? barHeight : barWidth;
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < matrix.getWidth(); col++) {
					if (matrix.get(col, row)) {
						g.fillRect(x + col * barWidth, y + row * moduleHeight, barWidth, moduleHeight);
					}
				}
			}
		}
		if (getTextHeight() > 0) {
			Font oldFont = g.getFont();
			g.setFont(font);
			FontMetrics fm = GraphHelper.getFontMetrics(font);
			// The text is centred under the bars, with its baseline placed at barHeight plus the
			// font ascent.
			g.drawString(text, x + (getWidth() - fm.stringWidth(text)) / 2, y + barHeight + fm.getAscent());
			g.setFont(oldFont);
		}
		g.setColor(old);
	}

	public int getHeight() {
		return (isLinear() ? barHeight : matrix.getHeight() * barWidth) + getTextHeight();
	}

	public int getWidth() {
		return matrix == null ? 0 : matrix.getWidth() * barWidth;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}
}

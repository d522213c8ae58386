package com.fr.chart.base;

import com.fr.base.GraphHelper;
import com.fr.general.FRFont;
import com.fr.stable.CoreConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.LineMetrics;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

/**
 * Measures and draws chart texts.
 */
public class GlyphUtils {

	/**
	 * The size of a one-line text in the attribute's font shown at the resolution.
	 */
	public static Dimension2D calculateTextDimensionWithNoRotation(String text, TextAttr textAttr, int resolution) {
		return GraphHelper.stringDimensionWithRotation(text, textAttr.getFRFont().applyResolutionNP(resolution), 0,
				CoreConstants.DEFAULT_FRC);
	}

	/**
	 * Draws a one-line text in the attribute's font and colour, its top left corner at the
	 * bounds' top left corner. A null text draws nothing.
	 */
	public static void drawLabelWithNoRotation(Graphics g, String text, TextAttr textAttr, Rectangle2D bounds,
			int resolution) {
		if (text == null) {
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		FRFont font = textAttr.getFRFont();
		Font oldFont = g2d.getFont();
		Color oldColor = g2d.getColor();
		RenderingHints oldHints = g2d.getRenderingHints();
		Font shown = font.applyResolutionNP(resolution);
		LineMetrics lm = shown.getLineMetrics(text, CoreConstants.DEFAULT_FRC);
		g2d.setFont(shown);
		g2d.setColor(font.getForeground());
		// drawn with the fractional advances it was measured with
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		g2d.drawString(text, (float) bounds.getX(), (float) bounds.getY() + lm.getAscent());
		g2d.setFont(oldFont);
		g2d.setColor(oldColor);
		g2d.setRenderingHints(oldHints);
	}
}

package com.fr.report.cell.cellattr.core;

import com.fr.base.GraphHelper;
import com.fr.base.Painter;
import com.fr.base.Style;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class CellUtils {
	/**
	 * @return the painter painted on a transparent image of the given size
	 */
	public static Image value2Image(Painter painter, int resolution, Style style, int width, int height) {
		BufferedImage image = GraphHelper.createBufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		painter.paint(g, width, height, resolution, style);
		g.dispose();
		return image;
	}

	/**
	 * An image value becomes an image of the given size: the style's background with the image
	 * laid out on it as the style says. Other values are returned as they are.
	 */
	public static Object value2ImageWithBackground(Object value, int resolution, Style style, int width, int height) {
		if (!(value instanceof Image)) {
			return value;
		}
		BufferedImage image = GraphHelper.createBufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		Style.paintBackground(g, style, width, height);
		GraphHelper.paintImage(g, width, height, (Image) value, style.getImageLayout(),
				style.getHorizontalAlignment(), style.getVerticalAlignment(), -1, -1);
		g.dispose();
		return image;
	}
}

package com.fr.base;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingConstants;

/**
 * Plain Java2D helpers for painting.
 */
public class GraphHelper {
	/**
	 * Image layouts: the image as it is (centred), tiled, or stretched over the area.
	 */
	public static final int IMAGE_CENTER = 0;
	public static final int IMAGE_TILED = 1;
	public static final int IMAGE_EXTEND = 2;

	private static final BufferedImage SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

	public static BufferedImage createBufferedImage(int width, int height) {
		return createBufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	public static BufferedImage createBufferedImage(int width, int height, int type) {
		// Transparency.OPAQUE (1) and the like are taken for the matching image types.
		if (type < BufferedImage.TYPE_INT_RGB || type > BufferedImage.TYPE_BYTE_INDEXED) {
			type = BufferedImage.TYPE_INT_RGB;
		}
		BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), type);
		if (!image.getColorModel().hasAlpha()) {
			Graphics2D g = image.createGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.dispose();
		}
		return image;
	}

	/**
	 * Draws the shape with the line style (a Constants.LINE_* width in pixels; 0 draws nothing).
	 */
	public static void draw(Graphics g, Shape shape, int lineStyle) {
		if (lineStyle <= 0) {
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		Stroke old = g2d.getStroke();
		g2d.setStroke(new BasicStroke(getLineStyleSize(lineStyle)));
		g2d.draw(shape);
		g2d.setStroke(old);
	}

	public static void drawLine(Graphics2D g, double x1, double y1, double x2, double y2) {
		g.draw(new Line2D.Double(x1, y1, x2, y2));
	}

	public static void fill(Graphics2D g, Shape shape) {
		g.fill(shape);
	}

	public static FontMetrics getFontMetrics(Font font) {
		return SCRATCH.getGraphics().getFontMetrics(font);
	}

	/**
	 * The width in pixels of a line style: 0 none, 2 medium, 5 thick and 6 double are 2, 3 and 3
	 * wide; every other style (thin, dashed, dotted, ...) is 1.
	 */
	public static float getLineStyleSize(int lineStyle) {
		if (lineStyle <= 0) {
			return 0;
		}
		return lineStyle == 2 ? 2 : lineStyle == 5 || lineStyle == 6 ? 3 : 1;
	}

	/**
	 * Paints the image into a width x height area with the layout and the alignments
	 * (SwingConstants LEFT/CENTER/RIGHT, TOP/CENTER/BOTTOM) or, when the image size is given, at
	 * that size.
	 */
	public static void paintImage(Graphics2D g, int width, int height, Image image, int layout,
	                              int hAlign, int vAlign, int imageWidth, int imageHeight) {
		if (image == null) {
			return;
		}
		int iw = imageWidth > 0 ? imageWidth : image.getWidth(null);
		int ih = imageHeight > 0 ? imageHeight : image.getHeight(null);
		if (iw <= 0 || ih <= 0) {
			return;
		}
		if (layout == IMAGE_EXTEND) {
			g.drawImage(image, 0, 0, width, height, null);
		} else if (layout == IMAGE_TILED) {
			Shape oldClip = g.getClip();
			g.clipRect(0, 0, width, height);
			for (int x = 0; x < width; x += iw) {
				for (int y = 0; y < height; y += ih) {
					g.drawImage(image, x, y, iw, ih, null);
				}
			}
			g.setClip(oldClip);
		} else {
			int x = hAlign == SwingConstants.LEFT ? 0 : (hAlign == SwingConstants.RIGHT ? width - iw : (width - iw) / 2);
			int y = vAlign == SwingConstants.TOP ? 0 : (vAlign == SwingConstants.BOTTOM ? height - ih : (height - ih) / 2);
			g.drawImage(image, x, y, iw, ih, null);
		}
	}

	/**
	 * The size of the text's box turned by the angle in degrees.
	 */
	public static Dimension2D stringDimensionWithRotation(String text, Font font, int rotation, FontRenderContext frc) {
		Rectangle2D bounds = font.getStringBounds(text == null ? "" : text, frc);
		Shape turned = AffineTransform.getRotateInstance(Math.toRadians(rotation)).createTransformedShape(bounds);
		Rectangle2D r = turned.getBounds2D();
		return new DoubleDimension2D(r.getWidth(), r.getHeight());
	}
}

package com.fr.base;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.Dimension2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

public class GraphHelper {
	public static BufferedImage createBufferedImage(int arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static BufferedImage createBufferedImage(int arg0, int arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void draw(Graphics arg0, Line2D arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void drawLine(Graphics2D arg0, double arg1, double arg2, double arg3, double arg4) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void fill(Graphics2D arg0, Shape arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static FontMetrics getFontMetrics(Font arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static float getLineStyleSize(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintImage(Graphics2D arg0, int arg1, int arg2, Image arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Dimension2D stringDimensionWithRotation(String arg0, Font arg1, int arg2, FontRenderContext arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.chart.base;

import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

public class GlyphUtils {
	public static Dimension2D calculateTextDimensionWithNoRotation(String arg0, TextAttr arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void drawLabelWithNoRotation(Graphics arg0, String arg1, TextAttr arg2, Rectangle2D arg3, int arg4) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

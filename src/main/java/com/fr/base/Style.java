package com.fr.base;

import com.fr.general.Background;
import com.fr.general.FRFont;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.Format;

public class Style {
	public static final Style DEFAULT_STYLE = null;

	public static void paintBackground(Graphics2D arg0, Style arg1, int arg2, int arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintBackground(Graphics2D arg0, Style arg1, Rectangle arg2, Rectangle arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintBorder(Graphics2D arg0, Style arg1, int arg2, int arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintBorder(Graphics2D arg0, Style arg1, Rectangle arg2, Rectangle arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintContent(Graphics2D arg0, BufferedImage arg1, int arg2, Style arg3, Rectangle arg4, Rectangle arg5) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintContent(Graphics2D arg0, Object arg1, Style arg2, int arg3, int arg4, int arg5) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void paintContent(Graphics2D arg0, Object arg1, int arg2, Style arg3, Rectangle arg4, Rectangle arg5) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static String valueToText(Object arg0, Format arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Background getBackground() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getBorderBottom() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Color getBorderBottomColor() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getBorderLeft() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Color getBorderLeftColor() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getBorderLeftWidth() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getBorderRight() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Color getBorderRightColor() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getBorderTop() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Color getBorderTopColor() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FRFont getFRFont() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Format getFormat() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getHorizontalAlignment() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getImageLayout() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getLineSpacing() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getPaddingLeft() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getPaddingRight() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getRotation() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getSpacingAfter() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getSpacingBefore() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getTextStyle() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getVerticalAlignment() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getVerticalText() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

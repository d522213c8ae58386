package com.fr.base.chart;

import java.awt.Graphics;
import java.awt.Shape;

public class Glyph {
	public void draw(Graphics arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Shape getShape() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

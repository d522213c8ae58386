package com.fr.base;

import java.awt.geom.Dimension2D;

public class DoubleDimension2D extends Dimension2D {
	public DoubleDimension2D(double arg0, double arg1) {
	}

	public double getWidth() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getHeight() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setSize(double arg0, double arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

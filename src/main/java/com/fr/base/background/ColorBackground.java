package com.fr.base.background;

import com.fr.general.Background;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;

public class ColorBackground extends Background {
	public static ColorBackground getInstance(Color arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Color getColor() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void paint(Graphics arg0, Shape arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.report.cell.painter.barcode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class BarcodeImpl {
	public void draw(Graphics2D arg0, int arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getHeight() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getWidth() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setBackground(Color arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setFont(Font arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setForeground(Color arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

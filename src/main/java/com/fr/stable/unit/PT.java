package com.fr.stable.unit;

public class PT extends UNIT {
	public PT(double arg0) {
	}

	public static double pt2pix(double arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static UNIT valueOf(float arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.stable.unit;

public class FU extends UNIT {
	public static UNIT valueOfPix(int arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean more_than_zero() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

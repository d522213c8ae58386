package com.fr.stable.unit;

public class UNIT {
	public static final UNIT ZERO = null;

	public UNIT add(UNIT arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean equal_zero() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean not_equal_zero() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double toPixD(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public float toPixF(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int toPixI(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

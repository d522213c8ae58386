package com.fr.stable.unit;

/**
 * Points: 72 in an inch.
 */
public class PT extends UNIT {
	public PT(double pt) {
		super(Math.round(pt * FU_PER_INCH / 72));
	}

	/**
	 * Pixels of pt points at the resolution.
	 */
	public static double pt2pix(double pt, int resolution) {
		return pt * resolution / 72;
	}

	public static UNIT valueOf(float pt) {
		return new PT(pt);
	}
}

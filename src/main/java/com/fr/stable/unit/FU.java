package com.fr.stable.unit;

/**
 * The base unit: 1828800 FU are one inch, so points and pixels at the usual resolutions are whole.
 */
public class FU extends UNIT {
	public FU(long fu) {
		super(fu);
	}

	public static FU getInstance(long fu) {
		return new FU(fu);
	}

	/**
	 * The length of pix pixels at the resolution.
	 */
	public static UNIT valueOfPix(int pix, int resolution) {
		return new FU(pix * FU_PER_INCH / resolution);
	}
}

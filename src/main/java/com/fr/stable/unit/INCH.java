/*
 * Converts inches to FU, rounding to the nearest whole FU.
 */
package com.fr.stable.unit;

public class INCH extends UNIT {
	public INCH(float inch) {
		super(Math.round((double) inch * FU_PER_INCH));
	}
}

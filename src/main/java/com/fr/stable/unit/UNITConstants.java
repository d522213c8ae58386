package com.fr.stable.unit;

public class UNITConstants {
	/**
	 * 19 pixels on a 96 dpi screen.
	 */
	public static final UNIT DEFAULT_ROW_HEIGHT = FU.valueOfPix(19, 96);
	/**
	 * 72 pixels on a 96 dpi screen.
	 */
	public static final UNIT DEFAULT_COL_WIDTH = FU.valueOfPix(72, 96);
}

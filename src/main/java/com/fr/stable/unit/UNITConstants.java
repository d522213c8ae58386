package com.fr.stable.unit;

public class UNITConstants {
	public static final UNIT DEFAULT_ROW_HEIGHT = null;
}

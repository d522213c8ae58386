package com.fr.stable.unit;

public class INCH extends UNIT {
	public INCH(float arg0) {
	}
}

package com.fr.base.core;

import java.awt.Image;

public class StyleUtils {
	public static int changeImageLayout4Draw(Image arg0, int arg1, int arg2, int arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

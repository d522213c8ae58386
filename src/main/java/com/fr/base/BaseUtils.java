package com.fr.base;

import com.fr.general.FRFont;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.List;

public class BaseUtils {
	public static int getAlignment4Horizontal(Style arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static List getLineTextList(String arg0, Style arg1, FRFont arg2, int arg3) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static boolean isNumOrLetter(char arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static BufferedImage readImage(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void writeImage(BufferedImage arg0, String arg1, OutputStream arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

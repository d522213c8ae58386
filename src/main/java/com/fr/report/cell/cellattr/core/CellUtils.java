package com.fr.report.cell.cellattr.core;

import com.fr.base.Painter;
import com.fr.base.Style;
import java.awt.Image;

public class CellUtils {
	public static Image value2Image(Painter arg0, int arg1, Style arg2, int arg3, int arg4) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Object value2ImageWithBackground(Object arg0, int arg1, Style arg2, int arg3, int arg4) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

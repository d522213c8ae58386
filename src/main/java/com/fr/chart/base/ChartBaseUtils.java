package com.fr.chart.base;

import java.text.Format;

public class ChartBaseUtils {
	public static Object format2JS(Format arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

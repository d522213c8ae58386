package com.fr.chart.chartglyph;

public class DataPoint4Stock extends DataPoint {
	public double[] getStockValues() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.chart.chartglyph;

/**
 * A point of a stock chart, holding five stock values; the data sheet shows the last of them.
 */
public class DataPoint4Stock extends DataPoint {
	private static final long serialVersionUID = -4432154127730813201L;
	private double[] stockValues = new double[5];

	public double[] getStockValues() {
		return stockValues;
	}

	public void setStockValues(double[] stockValues) {
		this.stockValues = stockValues;
	}

	public String getType() {
		return "DataPoint4Stock";
	}
}

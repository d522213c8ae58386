package com.fr.chart.chartglyph;

import java.util.ArrayList;
import java.util.List;

/**
 * The plot area of a chart and the series drawn in it.
 */
public class PlotGlyph extends RectangleGlyph {
	private List seriesList = new ArrayList();

	public void addSeries(DataSeries series) {
		seriesList.add(series);
	}

	public int getSeriesSize() {
		return seriesList.size();
	}

	public DataSeries getSeries(int i) {
		return (DataSeries) seriesList.get(i);
	}

	/**
	 * @return the number of points of the first series, 0 with no series
	 */
	public int getCategoryCount() {
		return seriesList.isEmpty() ? 0 : getSeries(0).getDataPointCount();
	}
}

package com.fr.chart.chartglyph;

public class DataPoint4Gantt extends DataPoint {
	public double getPlanEnd() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getPlanStart() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getProgress() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getRealEnd() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getRealStart() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

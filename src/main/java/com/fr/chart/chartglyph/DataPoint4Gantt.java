package com.fr.chart.chartglyph;

/**
 * A point of a Gantt chart: planned and real start and end, and progress. A value not set is NaN.
 */
public class DataPoint4Gantt extends DataPoint {
	private static final long serialVersionUID = 3317716129347722611L;
	private double planStart = Double.NaN;
	private double planEnd = Double.NaN;
	private double realStart = Double.NaN;
	private double realEnd = Double.NaN;
	private double progress = Double.NaN;

	public double getPlanStart() {
		return planStart;
	}

	public double getPlanEnd() {
		return planEnd;
	}

	public void setPlan(double planStart, double planEnd) {
		this.planStart = planStart;
		this.planEnd = planEnd;
	}

	public double getRealStart() {
		return realStart;
	}

	public double getRealEnd() {
		return realEnd;
	}

	public void setReal(double realStart, double realEnd) {
		this.realStart = realStart;
		this.realEnd = realEnd;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public String getType() {
		return "DataPoint4Gantt";
	}
}

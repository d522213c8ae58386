package com.fr.chart.chartglyph;

import java.awt.Graphics;
import java.awt.Shape;
import org.json.JSONObject;

public class DataPoint {
	public DataPoint() {
	}

	public void draw(Graphics arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void drawLabel(Graphics arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getCategoryName() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Shape getShape() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getType() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getValue() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isValueIsNull() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public JSONObject toJSONObject() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

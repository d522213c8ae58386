package com.fr.chart.chartglyph;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import org.json.JSONObject;

public class RectangleGlyph {
	protected Rectangle2D bounds;

	public RectangleGlyph() {
	}

	public Color getBorderColor() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Rectangle2D getBounds() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setBounds(Rectangle2D arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public JSONObject toJSONObject() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.chart.chartglyph;

import org.json.JSONObject;

public class SpecialGlyph {
	public SpecialGlyph() {
	}

	public JSONObject toJSONObject() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

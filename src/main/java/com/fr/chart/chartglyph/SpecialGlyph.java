package com.fr.chart.chartglyph;

import com.fr.base.chart.Glyph;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A glyph whose outline is a shape of its own rather than a rectangle.
 */
public abstract class SpecialGlyph extends Glyph {
	public SpecialGlyph() {
	}

	/**
	 * @return an object the subclasses add their fields to
	 */
	public JSONObject toJSONObject() throws JSONException {
		return new JSONObject();
	}
}

/*
 * Keeps a chart element's bounds and border colour, which is black until set, and writes both into
 * a JSON object through ChartBaseUtils. Two elements are equal when both values match. Subclasses
 * reach the bounds field directly, and setBounds stores the caller's rectangle, so later changes
 * to that rectangle move this element too.
 */
package com.fr.chart.chartglyph;

import com.fr.chart.base.ChartBaseUtils;
import com.fr.general.ComparatorUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A chart element that takes a rectangle: its bounds and border colour.
 */
public class RectangleGlyph implements Cloneable, Serializable {
	protected Rectangle2D bounds = new Rectangle2D.Double();
	private Color borderColor = Color.black;

	public RectangleGlyph() {
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * @return the bounds themselves, not a copy
	 */
	public Rectangle2D getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("bounds", ChartBaseUtils.rectangle2JSON(bounds));
		jo.put("borderColor", ChartBaseUtils.color2JS(borderColor));
		return jo;
	}

	/**
	 * The copy has its own bounds.
	 */
	public Object clone() throws CloneNotSupportedException {
		RectangleGlyph cloned = (RectangleGlyph) super.clone();
		// Rectangle2D.clone copies the rectangle, so resizing the copy leaves this element alone;
		// the colour reference is shared, and a java.awt.Color cannot change after it is built.
		cloned.bounds = (Rectangle2D) bounds.clone();
		return cloned;
	}

	public boolean equals(Object obj) {
		return obj instanceof RectangleGlyph
				&& ComparatorUtils.equals(((RectangleGlyph) obj).bounds, bounds)
				&& ComparatorUtils.equals(((RectangleGlyph) obj).borderColor, borderColor);
	}

	public int hashCode() {
		return bounds == null ? 0 : bounds.hashCode();
	}
}

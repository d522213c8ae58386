package com.fr.chart.chartglyph;

import com.fr.base.GraphHelper;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.base.GlyphUtils;
import com.fr.chart.base.TextAttr;
import com.fr.general.FRFont;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

/**
 * One value of a series in one category, and the shape it is drawn as (a bar, a marker).
 */
public class DataPoint extends SpecialGlyph {
	private static final long serialVersionUID = -2151524093624573839L;
	private String categoryName;
	private double value;
	private boolean valueIsNull;
	private Shape shape;
	private Color color = ChartConstants.CHART_COLOR_ARRAY[0];
	private String label;

	public DataPoint() {
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * @return true when the point has no value (an empty cell): it is then not drawn
	 */
	public boolean isValueIsNull() {
		return valueIsNull;
	}

	public void setValueIsNull(boolean valueIsNull) {
		this.valueIsNull = valueIsNull;
	}

	/**
	 * @return the point's shape, null before it is laid out
	 */
	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @param label the text shown above the point, null for none
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Fills the shape with the point's colour; a point without shape or value draws nothing.
	 */
	public void draw(Graphics g, int resolution) {
		if (shape == null || valueIsNull) {
			return;
		}
		Color oldColor = g.getColor();
		g.setColor(color);
		GraphHelper.fill((Graphics2D) g, shape);
		g.setColor(oldColor);
	}

	/**
	 * Draws the label centred above the shape.
	 */
	public void drawLabel(Graphics g, int resolution) {
		if (shape == null || valueIsNull || label == null) {
			return;
		}
		TextAttr attr = new TextAttr(FRFont.getInstance());
		Dimension2D size = GlyphUtils.calculateTextDimensionWithNoRotation(label, attr, resolution);
		Rectangle2D b = shape.getBounds2D();
		GlyphUtils.drawLabelWithNoRotation(g, label, attr, new Rectangle2D.Double(b.getCenterX() - size.getWidth() / 2,
				b.getY() - size.getHeight(), size.getWidth(), size.getHeight()), resolution);
	}

	public String getType() {
		return "DataPoint";
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = super.toJSONObject();
		jo.put("categoryName", categoryName);
		jo.put("value", value);
		jo.put("valueIsNull", valueIsNull);
		jo.put("color", ChartBaseUtils.color2JS(color));
		jo.put("label", label);
		if (shape != null) {
			jo.put("bounds", ChartBaseUtils.rectangle2JSON(shape.getBounds2D()));
		}
		return jo;
	}
}

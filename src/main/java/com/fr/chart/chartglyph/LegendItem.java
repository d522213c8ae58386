package com.fr.chart.chartglyph;

import com.fr.base.DoubleDimension2D;
import com.fr.base.GraphHelper;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.base.GlyphUtils;
import com.fr.chart.base.TextAttr;
import com.fr.general.ComparatorUtils;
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
 * One entry of a legend: a square of the series colour and the series text.
 */
public class LegendItem extends RectangleGlyph {
	private static final long serialVersionUID = 5213403312853209217L;
	private static final double GAP = 4;
	private String text;
	private Color color;
	private boolean drawInCut;

	public LegendItem(String text, Color color) {
		this.text = text;
		this.color = color;
	}

	/**
	 * @return true when drawing is cut at the bounds, so a long text does not run past them
	 */
	public boolean isDrawInCut() {
		return drawInCut;
	}

	public void setDrawInCut(boolean drawInCut) {
		this.drawInCut = drawInCut;
	}

	/**
	 * The square (as high as the text), a gap and the text.
	 */
	public Dimension2D prefferedSize(FRFont font, int resolution) {
		Dimension2D d = GlyphUtils.calculateTextDimensionWithNoRotation(text, new TextAttr(font), resolution);
		return new DoubleDimension2D(d.getHeight() + GAP + d.getWidth(), d.getHeight());
	}

	/**
	 * Draws the item at the top left of its bounds.
	 */
	public void draw(Graphics g, FRFont font, int resolution) {
		Graphics2D g2d = (Graphics2D) g;
		Shape oldClip = g2d.getClip();
		Color oldColor = g2d.getColor();
		if (drawInCut) {
			g2d.clip(bounds);
		}
		Dimension2D d = GlyphUtils.calculateTextDimensionWithNoRotation(text, new TextAttr(font), resolution);
		double side = d.getHeight();
		g2d.setColor(color);
		GraphHelper.fill(g2d, new Rectangle2D.Double(bounds.getX(), bounds.getY(), side, side));
		GlyphUtils.drawLabelWithNoRotation(g2d, text, new TextAttr(font), new Rectangle2D.Double(bounds.getX() + side
				+ GAP, bounds.getY(), d.getWidth(), side), resolution);
		g2d.setColor(oldColor);
		g2d.setClip(oldClip);
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = super.toJSONObject();
		jo.put("text", text);
		jo.put("color", ChartBaseUtils.color2JS(color));
		return jo;
	}

	public boolean equals(Object obj) {
		return obj instanceof LegendItem && super.equals(obj)
				&& ComparatorUtils.equals(((LegendItem) obj).text, text)
				&& ComparatorUtils.equals(((LegendItem) obj).color, color);
	}
}

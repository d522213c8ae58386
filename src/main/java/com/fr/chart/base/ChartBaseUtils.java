package com.fr.chart.base;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Turns chart attributes into what the web client reads.
 */
public class ChartBaseUtils {

	/**
	 * A format for the web client: its kind ("number", "date", or the class name) and, for number
	 * and date formats, the pattern.
	 */
	public static JSONObject format2JS(Format format) throws JSONException {
		JSONObject jo = new JSONObject();
		if (format instanceof DecimalFormat) {
			jo.put("type", "number").put("pattern", ((DecimalFormat) format).toPattern());
		} else if (format instanceof SimpleDateFormat) {
			jo.put("type", "date").put("pattern", ((SimpleDateFormat) format).toPattern());
		} else if (format != null) {
			jo.put("type", format.getClass().getName());
		}
		return jo;
	}

	/**
	 * A colour as "#rrggbb", or null for no colour.
	 */
	public static String color2JS(Color color) {
		if (color == null) {
			return null;
		}
		String hex = Integer.toHexString(color.getRGB() & 0xffffff);
		return "#000000".substring(0, 7 - hex.length()) + hex;
	}

	/**
	 * A rectangle as {x, y, width, height}.
	 */
	public static JSONObject rectangle2JSON(Rectangle2D rect) throws JSONException {
		return new JSONObject().put("x", rect.getX()).put("y", rect.getY())
				.put("width", rect.getWidth()).put("height", rect.getHeight());
	}
}

/*
 * Holds a trend line's name and line style, written as JSON for the web client and as XML.
 * writeXML and readXML mirror each other: the name is an attribute and the colour sits in a
 * LineStyleInfo child. A new trend line has an empty line style, so its colour is null until set.
 */
package com.fr.chart.base;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;

/**
 * A trend line of a series: its name and line style.
 */
public class TrendLine implements XMLable {
	private static final long serialVersionUID = 2912731236583520391L;
	public static final String XML_TAG = "TrendLine";

	private String trendLineName;
	private LineStyleInfo lineStyleInfo = new LineStyleInfo();

	public TrendLine() {
	}

	public void setLineStyleInfo(LineStyleInfo lineStyleInfo) {
		this.lineStyleInfo = lineStyleInfo;
	}

	public LineStyleInfo getLineStyleInfo() {
		return lineStyleInfo;
	}

	public void setTrendLineName(String trendLineName) {
		this.trendLineName = trendLineName;
	}

	public String getTrendLineName() {
		return trendLineName;
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("trendLineName", trendLineName);
		jo.put("lineColor", ChartBaseUtils.color2JS(lineStyleInfo.getLineColor()));
		return jo;
	}

	/**
	 * Writes &lt;TrendLine name=".."&gt;&lt;LineStyleInfo color=".."/&gt;&lt;/TrendLine&gt;, the
	 * colour as an RGB number and only when set.
	 */
	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG(XML_TAG);
		if (trendLineName != null) {
			writer.attr("name", trendLineName);
		}
		Color color = lineStyleInfo.getLineColor();
		if (color != null) {
			// The int from getRGB keeps alpha in its top byte; opaque red is -65536.
			writer.startTAG("LineStyleInfo").attr("color", color.getRGB()).end();
		}
		writer.end();
	}

	public void readXML(XMLableReader reader) {
		if (reader.isAttr()) {
			this.trendLineName = reader.getAttrAsString("name", null);
		} else if (reader.isChildNode() && "LineStyleInfo".equals(reader.getTagName())) {
			this.lineStyleInfo = new LineStyleInfo();
			// The true flag keeps that alpha byte, so -65536 reads back as opaque red.
			lineStyleInfo.setAttrLineColor(new AttrColor(new Color(reader.getAttrAsInt("color", 0), true)));
		}
	}

	public Object clone() throws CloneNotSupportedException {
		TrendLine cloned = (TrendLine) super.clone();
		// The copy gets its own LineStyleInfo, so replacing its colour holder leaves the
		// original's alone, though both point to the same AttrColor.
		cloned.lineStyleInfo = new LineStyleInfo();
		cloned.lineStyleInfo.setAttrLineColor(lineStyleInfo.getAttrLineColor());
		return cloned;
	}
}

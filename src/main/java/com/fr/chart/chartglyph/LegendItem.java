package com.fr.chart.chartglyph;

import com.fr.general.FRFont;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import org.json.JSONObject;

public class LegendItem {
	public Object clone() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void draw(Graphics arg0, FRFont arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isDrawInCut() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Dimension2D prefferedSize(FRFont arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setBounds(Rectangle2D arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setDrawInCut(boolean arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public JSONObject toJSONObject() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

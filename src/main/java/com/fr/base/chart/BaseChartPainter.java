package com.fr.base.chart;

import com.fr.base.Painter;
import com.fr.stable.web.Repository;
import org.json.JSONObject;

public abstract class BaseChartPainter implements Painter {
	public JSONObject createJSONConfig(Repository arg0, int arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

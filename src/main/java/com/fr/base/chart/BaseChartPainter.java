package com.fr.base.chart;

import com.fr.base.Painter;
import com.fr.stable.web.Repository;
import org.json.JSONObject;

/**
 * A chart painter: on the web a chart is written as its configuration, not as an image.
 */
public abstract class BaseChartPainter implements Painter {
	/**
	 * @param repo   模板仓库
	 * @param width  宽度
	 * @param height 高度
	 * @return 图表配置
	 */
	public abstract JSONObject createJSONConfig(Repository repo, int width, int height);
}

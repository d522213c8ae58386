package com.fr.chart.chartglyph;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * An extra look painted for a series (a shadow, a 3D side and the like).
 */
public abstract class ChartStyle implements Serializable {
	public abstract void paintStyle(Graphics g);
}

package com.fr.chart.chartglyph;

/**
 * The whole chart; its bounds limit the parts inside it.
 */
public class ChartGlyph extends RectangleGlyph {
}

/*
 * Tests DataSeries conditions and drawing, the Gantt empty check, and the data sheet of a category
 * or stock plot. The helpers build three red bars on a fixed grid, a white 400 by 300 canvas, and
 * a scan of an area for a colour, so drawing can be checked pixel by pixel. The data-sheet tests
 * place axes whose x is offset by the plot's x and check where the sheet's columns begin and end.
 */
package com.fr.chart.chartglyph;

import com.fr.base.Formula;
import com.fr.chart.base.AttrColor;
import com.fr.chart.base.ChartConstants;
import com.fr.chart.base.TrendLine;
import com.fr.data.condition.CommonCondition;
import com.fr.general.FRFont;
import com.fr.script.Calculator;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.SwingConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Conditions on a DataSeries, drawing a series, the data sheet.
 */
public class ChartGlyphTest {

	/** a series of bars 20 wide from x = 60 + 80 * i, up from y = 180 by 40 * (i + 1) */
	private static DataSeries series(int index, String name) {
		// Bar i has value 10(i + 1) and spans x 60 + 80i to 80 + 80i and y 180 − 40(i + 1) to 180:
		// bar 0 covers 60..80 by 140..180, and bar 2 covers 220..240 by 60..180.
		DataSeries series = new DataSeries(index);
		series.setSeriesName(name);
		for (int i = 0; i < 3; i++) {
			DataPoint p = new DataPoint();
			p.setCategoryName("Category " + (char) ('A' + i));
			p.setValue((i + 1) * 10);
			p.setShape(new Rectangle2D.Double(60 + 80 * i, 180 - 40 * (i + 1), 20, 40 * (i + 1)));
			p.setColor(Color.red);
			series.addDataPoint(p);
		}
		return series;
	}

	private static BufferedImage image() {
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		// A white background means any red or black found later was drawn by the test.
		g.fillRect(0, 0, 400, 300);
		return image;
	}

	/** whether a pixel of the area has the colour */
	private static boolean painted(BufferedImage image, Rectangle area, Color color) {
		for (int x = area.x; x < area.x + area.width; x++) {
			for (int y = area.y; y < area.y + area.height; y++) {
				// For an RGB image getRGB returns the pixel with full alpha, as Color.getRGB does
				// for an opaque colour, so an exact comparison works.
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void seriesConditionsByIndexNameAndProjectId() {
		Calculator c = Calculator.createCalculator();
		DataSeries series = series(0, "42");
		// Index 0 matches =1, so the condition sees the index plus one; the English series-name
		// key matches as well, and the name "42" satisfies a project id above 40.
		assertTrue(series.evalWithCondition(new CommonCondition(ChartConstants.SERIES_INDEX, CommonCondition.EQUALS,
				new Formula("=1")), c));
		assertTrue(series.evalWithCondition(new CommonCondition(ChartConstants.series_name_keys[3],
				CommonCondition.EQUALS, "42"), c));
		assertTrue(series.evalWithCondition(new CommonCondition(ChartConstants.PROJECT_ID, CommonCondition.GREATER,
				new Formula("=40")), c));
		assertFalse(series.evalWithCondition(new CommonCondition(ChartConstants.SERIES_NAME, CommonCondition.EQUALS,
				"41"), c));
		assertFalse(series.evalWithCondition(new CommonCondition(ChartConstants.VALUE, CommonCondition.EQUALS, "42"), c));
	}

	@Test
	public void seriesDrawsItsPointsLabelsAndTrendLines() throws Exception {
		DataSeries series = series(0, "Sales");
		series.getDataPoint(2).setLabel("30");
		series.getDataPoint(1).setValueIsNull(true);
		TrendLine line = new TrendLine();
		line.getLineStyleInfo().setAttrLineColor(new AttrColor(Color.blue));
		series.addTrendLineGlyph(new TrendLineGlyph(line, new Line2D.Double(0, 250, 399, 250)));
		BufferedImage image = image();
		Graphics2D g = image.createGraphics();
		series.draw(g, 96);
		series.drawLabel(g, 96);
		series.drawTrendLine(g, 96);
		// (70, 170) lies in bar 0 and (230, 100) lies in bar 2, and both are red.
		assertEquals(Color.red.getRGB(), image.getRGB(70, 170));
		assertEquals(Color.red.getRGB(), image.getRGB(230, 100));
		// Bar 1 would cover 140..160 by 100..180, but its value is null.
		assertFalse("a point without value is not drawn", painted(image, new Rectangle(140, 110, 20, 60), Color.red));
		// Bar 2's top is at y = 60, so its label "30" is looked for in the strip 40..60 above it.
		assertTrue("label above the third bar", painted(image, new Rectangle(200, 40, 80, 20), Color.black));
		// The trend line runs along y = 250 in blue.
		assertEquals(Color.blue.getRGB(), image.getRGB(300, 250));

		Rectangle2D outline = series.getShape().getBounds2D();
		// This is the union of the bars: x from 60 to 240, and y from bar 2's top at 60 down to
		// 180.
		assertEquals(new Rectangle2D.Double(60, 60, 180, 120), outline);

		JSONObject jo = series.toJSONObject();
		assertEquals("DataSeries", jo.getString("type"));
		assertEquals("Sales", jo.getString("seriesName"));
		assertEquals("DataPoint", jo.getString("dataPointType"));
		assertEquals(3, jo.getJSONArray("dataPoints").length());
		// The third point's value is (2 + 1) × 10.
		assertEquals(30, jo.getJSONArray("dataPoints").getJSONObject(2).getDouble("value"), 0);
	}

	@Test
	public void ganttSeriesIsEmptyUntilOnePointHasTheValue() {
		DataSeries series = new DataSeries();
		series.addDataPoint(new DataPoint4Gantt());
		DataPoint4Gantt planned = new DataPoint4Gantt();
		planned.setPlan(1, 5);
		planned.setProgress(-1);
		series.addDataPoint(planned);
		assertFalse(series.isSeriesNullType4Gantt(0));
		assertTrue(series.isSeriesNullType4Gantt(2));
		assertTrue(series.isSeriesNullType4Gantt(4));
	}

	/**
	 * The plot sits at x 50, y 10, 300 by 200, with seriesCount bar series; its x axis sits at x
	 * 30 and is 240 long.
	 */
	private static CategoryPlotGlyph plot(int seriesCount) {
		CategoryPlotGlyph plot = new CategoryPlotGlyph();
		plot.setBounds(new Rectangle2D.Double(50, 10, 300, 200));
		for (int i = 0; i < seriesCount; i++) {
			plot.addSeries(series(i, "Series " + i));
		}
		AxisGlyph x = plot.getxAxisGlyph();
		x.setBounds(new Rectangle2D.Double(30, 180, 240, 20));
		x.axisLength = 240;
		return plot;
	}

	@Test
	public void dataSheetOfACategoryPlot() throws Exception {
		ChartGlyph chart = new ChartGlyph();
		chart.setBounds(new Rectangle2D.Double(0, 0, 400, 300));
		CategoryPlotGlyph plot = plot(2);
		LegendItem[] items = {new LegendItem("Series 0", Color.red), new LegendItem("Series 1", Color.green)};
		DataSheetGlyph sheet = new DataSheetGlyph(plot, items);
		DecimalFormat format = new DecimalFormat("0.0");
		sheet.setFormat(format);
		sheet.setBorderColor(Color.gray);
		// Two series make the sheet taller than one, and its width stays within a quarter of the
		// 400-wide chart plus 8.
		Dimension2D size = sheet.getPrefferedSize(chart, 96);
		assertTrue(size.getHeight() > new DataSheetGlyph(plot(1)).getPrefferedSize(chart, 96).getHeight());
		assertTrue(size.getWidth() <= 400 / 4 + 8);

		sheet.setBounds(new Rectangle2D.Double(10, 215, 300, size.getHeight()));
		sheet.doLayout(plot);
		// The columns span the x axis offset by the plot: 50 + 30 = 80 to 80 + 240 = 320.
		assertEquals(80, sheet.getBeginX(), 0);
		assertEquals(320, sheet.getBounds().getMaxX(), 0);

		BufferedImage image = image();
		sheet.draw(image.createGraphics(), 96);
		int bottom = (int) sheet.getBounds().getMaxY();
		// The border's bottom edge is drawn gray on the row y = maxY.
		assertEquals(Color.gray.getRGB(), image.getRGB(200, bottom));
		// Legend squares lie left of the columns at 80; the first category column is 240 / 3 = 80
		// wide, covering 80..160, and nothing black lies past 320.
		assertTrue("legend square of the first series", painted(image, new Rectangle(10, 215, 30, 85), Color.red));
		assertTrue("texts of the first category", painted(image, new Rectangle(81, 216, 78, 84), Color.black));
		assertFalse("no column past the axis", painted(image, new Rectangle(321, 216, 70, 84), Color.black));

		JSONObject jo = sheet.toJSONObject();
		assertEquals(2, jo.getJSONArray("items").length());
		assertEquals("Series 1", jo.getJSONArray("items").getJSONObject(1).getString("text"));
		assertEquals(format.toPattern(), jo.getJSONObject("format").getString("pattern"));
		// This is 320 minus the sheet's x of 10: layout widened the sheet from 300.
		assertEquals(310, jo.getJSONObject("bounds").getDouble("width"), 0);
	}

	@Test
	public void dataSheetFontColourInSixHexDigits() throws Exception {
		DataSheetGlyph sheet = new DataSheetGlyph(plot(1));
		sheet.setFont(FRFont.getInstance().applyForeground(new Color(0xc81e28)));
		// Red 0xc8, green 0x1e and blue 0x28 give six lower-case hex digits after '#'.
		assertEquals("#c81e28", sheet.toJSONObject().getJSONObject("font").getString("foreground"));
	}

	@Test
	public void dataSheetLayoutOnOtherAxes() {
		CategoryPlotGlyph bars = plot(1);
		// With the x axis on the left, the sheet follows the y axis instead.
		bars.getxAxisGlyph().position = SwingConstants.LEFT;
		bars.getyAxisGlyph().setBounds(new Rectangle2D.Double(40, 0, 200, 20));
		bars.getyAxisGlyph().axisLength = 200;
		DataSheetGlyph sheet = new DataSheetGlyph(bars);
		sheet.setBounds(new Rectangle2D.Double(10, 215, 300, 60));
		sheet.doLayout(bars);
		// 50 + 40 = 90 to 90 + 200 = 290.
		assertEquals(90, sheet.getBeginX(), 0);
		assertEquals(290, sheet.getBounds().getMaxX(), 0);

		StockPlotGlyph stock = new StockPlotGlyph();
		stock.setBounds(new Rectangle2D.Double(50, 10, 300, 200));
		stock.getxAxisGlyph().setBounds(new Rectangle2D.Double(20, 180, 150, 20));
		stock.getxAxisGlyph().axisLength = 150;
		sheet = new DataSheetGlyph(stock);
		sheet.setBounds(new Rectangle2D.Double(10, 215, 300, 60));
		sheet.doLayout(stock);
		// A stock plot uses its x axis: 50 + 20 = 70 to 70 + 150 = 220.
		assertEquals(70, sheet.getBeginX(), 0);
		assertEquals(220, sheet.getBounds().getMaxX(), 0);
	}
}

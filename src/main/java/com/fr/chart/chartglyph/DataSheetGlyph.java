/*
 * Draws a data table below a category or stock plot: a header row of category names, then one row
 * per series holding its legend item or name, followed by its values placed under each category
 * column. The series are taken from the plot at construction, and legend items are cloned, because
 * drawing resets their bounds. doLayout reads the plot's axes to set beginX, unitLength,
 * crossValue and arrowValue. getPrefferedSize uses unitLength to work out how many lines the
 * category header needs, and it stores height, width and cateLine. draw then reads all of these
 * fields, so layout and sizing must run before drawing.
 */
package com.fr.chart.chartglyph;

import com.fr.base.DoubleDimension2D;
import com.fr.base.FRContext;
import com.fr.base.GraphHelper;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.base.GlyphUtils;
import com.fr.chart.base.TextAttr;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.SwingConstants;

/**
 * 图表中的数据明细表
 */
public class DataSheetGlyph extends RectangleGlyph {
	private static final long serialVersionUID = -6888178799836147561L;

	/**
	 * Holds the plot's own DataSeries objects rather than copies, and the first series supplies
	 * the category names.
	 */
	private ArrayList seriesList = new ArrayList(); // 系列列表
	/**
	 * Used only when its length equals the series count; otherwise the series names are drawn
	 * instead.
	 */
	private LegendItem[] items; // 图例列表
	private FRFont font = null;
	private Format format = null;

	private double beginX; // 从第一个数据点开始画的坐标
	private double unitLength; // 区间百分比单位长度
	private double height; // 每个图例项的高度
	private double width; // 每个图例项的宽度
	/**
	 * Subtracted from a category index to get its drawn column, so categories below it are
	 * skipped; for example a crossValue of 2 puts category 5 in column 3.
	 */
	private double crossValue;
	/**
	 * Categories at or beyond this index are not drawn.
	 */
	private double arrowValue; // 向右滚动的坐标
	/**
	 * Kept between 1 and MAX_CATE_LINE by getPrefferedSize.
	 */
	private double cateLine; // 最长的分类标签有几行

	private static final double PADDING_GAP = 4;
	private static final double MAX_CATE_LINE = 4; // 最多允许的行数

	public DataSheetGlyph() {
	}

	public DataSheetGlyph(PlotGlyph plot) {
		this(plot, null);
	}

	public DataSheetGlyph(PlotGlyph plot, LegendItem[] items) {
		setDataWithLegendItems(plot, items);
	}

	public int getSeriesSize() {
		return seriesList == null ? 0 : seriesList.size();
	}

	private DataSeries getSeries(int i) {
		if (i > -1 && i < getSeriesSize()) {
			return (DataSeries) seriesList.get(i);
		} else {
			return null;
		}
	}

	public int getCategoryCount() {
		// The category count is the number of points in the first series, or 0 when there are no
		// series.
		return getSeries(0) == null ? 0 : getSeries(0).getDataPointCount();
	}

	public Iterator selectableChildren() {
		// The sheet exposes no selectable children.
		return Collections.EMPTY_LIST.iterator();
	}

	public void setFont(FRFont font) {
		this.font = font;
	}

	public FRFont getFont() {
		return this.font == null ? FRFont.getInstance() : this.font;
	}

	public void setFormat(Format format) {
		this.format = format;
	}

	public Format getFormat() {
		return this.format;
	}

	public double getBeginX() {
		return beginX;
	}

	public void setBeginX(double beginX) {
		this.beginX = beginX;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setCrossValue(double crossValue) {
		this.crossValue = crossValue;
	}

	public void setArrowValue(double arrowValue) {
		this.arrowValue = arrowValue;
	}

	public void setUnitLength(double unitLength) {
		this.unitLength = unitLength;
	}

	public Dimension2D getPrefferedSize(ChartGlyph chartGlyph, int resolution) {
		// With no series the preferred size is zero and the height, width and cateLine fields are
		// left untouched.
		if (getSeriesSize() < 1) {
			return new Dimension();
		}

		height = Double.MIN_VALUE;
		double sumWidth = Double.MIN_VALUE;
		// The name column is capped at a quarter of the chart width.
		double maxWidth = chartGlyph.getBounds().getWidth() / 4;
		Dimension2D dd = null;
		for (int i = 0; i < getSeriesSize(); i++) {
			dd = null;
			// Legend items are measured only when there is exactly one per series; otherwise the
			// series names are measured.
			if (items != null && getSeriesSize() == items.length) {
				dd = items[i].prefferedSize(getFont(), resolution);
			} else {
				dd = GlyphUtils.calculateTextDimensionWithNoRotation(getSeries(i).getSeriesName(), new TextAttr(
						this.getFont()), resolution);
			}
			if (dd.getWidth() > sumWidth) {
				// 系列名列的宽度不超过图表宽度的1/4
				sumWidth = Math.min(dd.getWidth(), maxWidth);
			}
			// height becomes the tallest entry and is used as the height of every row.
			height = (dd.getHeight() > height ? dd.getHeight() : height);
		}

		width = sumWidth;

		// The widest category is judged by pixel width, but its character count is what decides
		// the line count below.
		final int categoryCount = ((DataSeries) seriesList.get(0)).getDataPointCount();
		Dimension2D widestDimension = new Dimension();
		String widestCategory = "";
		for (int i = 0; i < categoryCount; i++) {
			String categoryName = ((DataSeries) seriesList.get(0)).getDataPoint(i).getCategoryName();
			Dimension2D textDimension = GlyphUtils.calculateTextDimensionWithNoRotation(categoryName, new TextAttr(this.getFont()),
					resolution);
			if (textDimension.getWidth() > widestDimension.getWidth()) {
				widestDimension = textDimension;
				widestCategory = categoryName;
			}
		}

		// unitLength must already be set, through doLayout or setUnitLength. If it is 0, charNum
		// is 0 and the header gets one line.
		double charNum = getCharNumber(new TextAttr(this.getFont()), (int) this.unitLength, resolution);
		if (charNum == 0) {
			cateLine = 1;
		} else {
			// The character length is divided by the characters that fit per column, rounded up,
			// and kept between 1 and 4; for example 10 characters with 4 per column gives
			// ceil(2.5) = 3 lines.
			cateLine = Math.min(MAX_CATE_LINE, Math.max(Math.ceil(widestCategory.length() / charNum), 1));
		}

		// With height 12, three series and cateLine 2, the height is 8 + (12 + 8) * 3 + 24 = 92,
		// and the width is the name column plus 8.
		return new DoubleDimension2D(sumWidth + (PADDING_GAP * 2), PADDING_GAP * 2 + (height + PADDING_GAP * 2)
				* seriesList.size() + height * cateLine);
	}

	private int getCharNumber(TextAttr textAttr, int columnWidth, int resolution) {
		// A zero or negative column width fits no characters.
		if (columnWidth <= 0) {
			return 0;
		}
		// "测"这个字符代表了最大的宽度，但是宽度最小的就不好说了
		return (int) (columnWidth / GlyphUtils.calculateTextDimensionWithNoRotation("测", textAttr, resolution)
				.getWidth());
	}

	private void setDataWithLegendItems(PlotGlyph plot, LegendItem[] items) {
		initSeriesList(plot);

		if (items != null) {
			try {
				this.items = new LegendItem[items.length];
				for (int i = 0; i < items.length; i++) {
					// Items are cloned because drawSeriese resets their bounds, and that must not
					// move the caller's legend.
					this.items[i] = (LegendItem) items[i].clone();
				}
			} catch (CloneNotSupportedException e) {
				FRContext.getLogger().error(e.getMessage(), e);
			}
		}
	}

	public void setDataWithoutLegendItems(PlotGlyph plot) {
		initSeriesList(plot);
	}

	private void initSeriesList(PlotGlyph plot) {
		if (plot != null) {
			// The plot's series are appended, so each call adds to the series already held.
			final int seriesSize = plot.getSeriesSize();
			for (int i = 0; i < seriesSize; i++) {
				seriesList.add(plot.getSeries(i));
			}
		}
	}

	public void doLayout(PlotGlyph plotGlyph) {
		Rectangle2D bounds = getBounds();

		if (plotGlyph instanceof CategoryPlotGlyph) {
			AxisGlyph xAxisGlyph = null;
			AxisGlyph yAxisGlyph = null;
			xAxisGlyph = ((CategoryPlotGlyph) plotGlyph).getxAxisGlyph();
			yAxisGlyph = ((CategoryPlotGlyph) plotGlyph).getyAxisGlyph();
			// With a horizontal category axis the columns follow the x axis; otherwise they follow
			// the y axis. The bounds are widened or narrowed so the right edge sits at beginX plus
			// the axis length.
			if (xAxisGlyph.position == SwingConstants.TOP || xAxisGlyph.position == SwingConstants.BOTTOM) {
				this.beginX = xAxisGlyph.getBounds().getX() + plotGlyph.getBounds().getX();
				// Each category column gets an equal share of the axis width, for example 400
				// pixels over 8 categories gives 50.
				this.unitLength = xAxisGlyph.getBounds().getWidth() / plotGlyph.getCategoryCount();

				bounds.setFrame(bounds.getX(), bounds.getY(), this.beginX + xAxisGlyph.axisLength - this.getBounds().getX(), bounds.getHeight());
			} else {
				this.beginX = yAxisGlyph.getBounds().getX() + plotGlyph.getBounds().getX();
				this.unitLength = (this.getBounds().getX() + this.getBounds().getWidth() - this.beginX)
						/ plotGlyph.getCategoryCount();

				bounds.setFrame(bounds.getX(), bounds.getY(), this.beginX + yAxisGlyph.axisLength - this.getBounds().getX(), bounds.getHeight());
			}
			this.crossValue = xAxisGlyph.getCrossValue();
			this.arrowValue = xAxisGlyph.getArrowValue();
		} else if (plotGlyph instanceof StockPlotGlyph) {
			AxisGlyph xAxisGlyph = ((StockPlotGlyph) plotGlyph).getxAxisGlyph();

			this.beginX = xAxisGlyph.getBounds().getX() + plotGlyph.getBounds().getX();
			// A stock plot supplies its own per-category width from its x axis.
			this.unitLength = xAxisGlyph.unitLength;

			bounds.setFrame(bounds.getX(), bounds.getY(), this.beginX + xAxisGlyph.axisLength - this.getBounds().getX(), bounds.getHeight());

			this.crossValue = xAxisGlyph.getCrossValue();
			this.arrowValue = xAxisGlyph.getArrowValue();
		}

		// Any other plot type leaves the layout fields unchanged and only sets the bounds back.
		this.setBounds(bounds);
	}

	public void draw(Graphics g2d, int resolution) {
		if (getSeriesSize() < 1) {
			return;
		}

		final Color oldColor = g2d.getColor();
		g2d.setColor(this.getBorderColor());

		final Rectangle2D bounds = getBounds();

		// lineY is the height of the header row: top and bottom padding plus cateLine text lines.
		final double lineY = PADDING_GAP * 2 + cateLine * height;
		final double startX = bounds.getX();
		// The left border starts below the header and the top border starts at beginX, so the
		// corner cell above the series names stays open.
		_newLine(g2d, startX, bounds.getY() + lineY, startX, bounds.getY() + bounds.getHeight());
		_newLine(g2d, startX, bounds.getY() + bounds.getHeight(), startX + bounds.getWidth(), bounds.getY()
				+ bounds.getHeight());
		_newLine(g2d, bounds.getX() + bounds.getWidth(), bounds.getY(), bounds.getX() + bounds.getWidth(),
				bounds.getY() + bounds.getHeight());
		_newLine(g2d, this.beginX, bounds.getY(), bounds.getX() + bounds.getWidth(), bounds.getY());

		// 增加建表标题中的竖线
		for (double i = this.beginX; i < bounds.getX() + bounds.getWidth(); i += this.unitLength) {
			_newLine(g2d, i, bounds.getY(), i, bounds.getY() + bounds.getHeight());
		}
		// 新画横线
		for (double i = 0; i < seriesList.size(); i++) {
			double tempY = bounds.getY() + lineY + (PADDING_GAP * 2 + height) * i;
			_newLine(g2d, bounds.getX(), tempY, bounds.getX() + bounds.getWidth(), tempY);
		}

		drawSeriese(g2d, resolution);

		drawLabel4Category(g2d, resolution);

		drawLabel4DataPoint(g2d, resolution);

		// The caller's color is restored after all lines and labels are drawn.
		g2d.setColor(oldColor);
	}

	private void _newLine(Graphics g2d, double x1, double y1, double x2, double y2) {
		GraphHelper.draw(g2d, new Line2D.Double(x1, y1, x2, y2), 1);
	}

	private void drawSeriese(Graphics g2d, int resolution) {
		final Rectangle2D bounds = getBounds();
		final double lineY = PADDING_GAP * 2 + cateLine * height;

		for (int i = 0; i < getSeriesSize(); i++) {
			// Each series row is offset by (2 * PADDING_GAP + height) * i below the header, plus
			// one gap of top padding.
			double tempY = bounds.getY() + lineY + (PADDING_GAP * 2 + height) * i + PADDING_GAP;
			if (items != null && getSeriesSize() == items.length) {
				// 画明细表中的图例
				Dimension2D dd = items[i].prefferedSize(getFont(), resolution);
				// 为了与左侧图例保持一致，这里也要控制图例的宽度
				items[i].setBounds(new Rectangle2D.Double(bounds.getX() + PADDING_GAP, tempY, Math.min(
						dd.getWidth(), width), dd.getHeight()));
				
				// drawInCut is forced on only for this draw and then restored, so the shared
				// item's setting is unchanged for its other uses.
				boolean oldDrawInCut=items[i].isDrawInCut();
				items[i].setDrawInCut(true);
				items[i].draw(g2d, this.getFont(), resolution);
				items[i].setDrawInCut(oldDrawInCut);
			} else {
				String text = getSeries(i).getSeriesName();
				final Dimension2D textDimension = GlyphUtils.calculateTextDimensionWithNoRotation(text, new TextAttr(this.getFont()),
						resolution);
				GlyphUtils.drawLabelWithNoRotation(g2d, text, new TextAttr(this.getFont()), new Rectangle2D.Double(bounds.getX()
						+ PADDING_GAP, tempY, textDimension.getWidth(), textDimension.getHeight()), resolution);
			}
		}
	}

	/**
	 * 画第一行的分类标签
	 * 
	 * @param g2d
	 * @param resolution
	 */
	private void drawLabel4Category(Graphics g2d, int resolution) {
		TextAttr textAttr = new TextAttr(this.getFont());
		// 获得字符串的长度
		int charNum = getCharNumber(textAttr, (int) this.unitLength, resolution);
		// If not even one character fits a column, the header is left blank.
		if (charNum <= 0) {
			return;
		}

		String text = "";
		Dimension2D textDimension = new DoubleDimension2D(0, 0);
		for (int i = 0; i < getCategoryCount() && i < this.arrowValue; i++) {
			int m = (int) (i - this.crossValue);
			if (m >= 0) {
				text = getSeries(0).getDataPoint(i).getCategoryName();

				double tempX = (this.beginX + m * this.unitLength);
				// The name is cut into chunks of charNum characters, each centered in its column
				// one line below the other, with at most MAX_CATE_LINE lines. The loop stops once
				// the last chunk reaches the end of the text, so an empty name draws a single
				// empty line.
				for (int j = 0; j < MAX_CATE_LINE; j++) {
					int upperBound = Math.min((j + 1) * charNum, text.length());
					// 拆分字符串
					String lineText = text.substring(j * charNum, upperBound);
					textDimension = GlyphUtils.calculateTextDimensionWithNoRotation(lineText, textAttr, resolution);
					GlyphUtils.drawLabelWithNoRotation(g2d, lineText, textAttr, new Rectangle2D.Double(tempX
							+ (this.unitLength - textDimension.getWidth()) / 2, bounds.getY()
							+ (height - textDimension.getHeight()) / 2 + j * height + PADDING_GAP,
							textDimension.getWidth(), textDimension.getHeight()), resolution);
					if (upperBound >= text.length()) {
						break;
					}
				}
			}
		}
	}

	private void drawLabel4DataPoint(Graphics g2d, int resolution) {
		final Rectangle2D bounds = getBounds();
		double startYPos = PADDING_GAP * 2 + cateLine * height;

		for (int i = 0; i < getSeriesSize(); i++) {
			DataSeries ds = getSeries(i);
			double startY = PADDING_GAP + startYPos + bounds.getY() + (PADDING_GAP * 2 + height) * i;
			for (int j = 0; j < getCategoryCount() && j < this.arrowValue; j++) {
				DataPoint point = ds.getDataPoint(j);
				int m = (int) (j - this.crossValue);
				// Columns before crossValue and points with null values leave their cell empty.
				if (m < 0 || point.isValueIsNull()) {
					continue;
				}
				String text = String.valueOf(point.getValue());
				if (point instanceof DataPoint4Stock) {
					// For a stock point the fifth stock value is shown instead of the plain value.
					text = String.valueOf(((DataPoint4Stock) point).getStockValues()[4]);
				}
				if (format != null) {
					// The text is parsed back into a Double before formatting, so it must be
					// numeric text.
					text = format.format(Double.valueOf(text));
				}
				Dimension2D textDimension = GlyphUtils.calculateTextDimensionWithNoRotation(text, new TextAttr(this.getFont()),
						resolution);
				GlyphUtils
						.drawLabelWithNoRotation(
								g2d,
								text,
								new TextAttr(this.getFont()),
								new Rectangle2D.Double(
										this.beginX + m * this.unitLength
												+ (this.unitLength - textDimension.getWidth()) / 2, startY,
										textDimension.getWidth(), textDimension.getHeight()), resolution);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		DataSheetGlyph sheet = (DataSheetGlyph) super.clone();
		if (this.items != null) {
			sheet.items = new LegendItem[this.items.length];
			for (int i = 0; i < this.items.length; i++) {
				// The legend items are deep-copied so that the clone's drawing does not reset the
				// original's item bounds.
				sheet.items[i] = (LegendItem) this.items[i].clone();
			}
		}
		return sheet;
	}

	public boolean equals(Object obj) {
		// Equality ignores the layout fields beginX, unitLength, height, width, crossValue,
		// arrowValue and cateLine.
		return ((obj instanceof DataSheetGlyph)
				&& super.equals(obj)
				&& ComparatorUtils.equals(((DataSheetGlyph) obj).seriesList, this.seriesList)
				&& ComparatorUtils.equals(((DataSheetGlyph) obj).items, this.items)
				&& ComparatorUtils.equals(((DataSheetGlyph) obj).font, this.font) && ComparatorUtils.equals(
				((DataSheetGlyph) obj).format, this.format));
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = super.toJSONObject();
		// Only the legend items, font and format are written, each only when set; the series and
		// layout values are not serialized here.
		if (items != null && items.length > 0) {
			JSONArray ja = new JSONArray();
			for (int i = 0; i < items.length; i++) {
				ja.put(items[i].toJSONObject());
			}
			jo.put("items", ja);
		}
		if(this.font != null) {
			jo.put("font", this.font.toJSONObject());
		}
		if (this.format != null) {
			jo.put("format", ChartBaseUtils.format2JS(this.format));
		}
		return jo;
	}

}

/*
 * Holds one chart series: its index, its name, an ordered list of data points, optional trend-line
 * glyphs, an optional style and an optional drawImpl glyph. draw paints drawImpl first and then
 * each point. Labels, trend lines and the style are painted by separate methods, so the caller
 * chooses the layering. getShape merges the drawImpl shape and every non-null point shape into one
 * path. As a condition Result the series answers its 1-based index, its name, or its name parsed
 * as an integer, and toJSONObject writes it out together with its points.
 */
package com.fr.chart.chartglyph;

import com.fr.base.chart.Glyph;
import com.fr.chart.base.ChartConstants;
import com.fr.data.condition.CommonCondition;
import com.fr.data.condition.Result;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.Condition;
import org.json.JSONException;
import org.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.ArrayUtils;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * Data series.
 * 一个系列由一组数据点组成
 *
 */
public class DataSeries extends SpecialGlyph implements Result {
	private static final long serialVersionUID = 6421947917220147755L;
	private int seriesIndex;
	private String seriesName;// 系列名
	private ChartStyle dataSeriesStyle;
	protected Glyph drawImpl;	
	/**
	 * Elements are cast to TrendLineGlyph on read, so only TrendLineGlyph instances should be
	 * added.
	 */
	private List trendLineGlyphList = new ArrayList();	// 存放的折线
	
    public DataSeries() {
    }

    public DataSeries(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }
    
    public int getSeriesIndex() {
        return seriesIndex;
    }

    /**
     * 设置系列名
     * @param name 名字
     */
    public void setSeriesName(String name) {
        this.seriesName = name;
    }
    
    /**
     * 返回系列名
     * @return 系列名
     */
    public String getSeriesName() {
        return seriesName;
    }
    
    /**
     * 添加折线GLyph
     * @param glyph
     */
    public void addTrendLineGlyph(TrendLineGlyph glyph){
     	trendLineGlyphList.add(glyph);   	
    }
    
    /**
     * 返回折线个数
     * @return
     */
    public int getTrendLineGlyphSize(){
    	return trendLineGlyphList == null ? 0 : trendLineGlyphList.size();
    }
    
    /**
     * 
     * @param i 
     * @return TrendLineGlyph
     */
    public TrendLineGlyph getTrendLineGlyph(int i){
    	// An index outside 0..size-1 yields null; drawTrendLine only asks for indexes inside that
    	// range.
    	if(i >= 0 && i <= getTrendLineGlyphSize() - 1){
    		return (TrendLineGlyph)trendLineGlyphList.get(i);
    	}
    	return null;
    }
    
    /**
     * 清除折线列表
     *
     */
    public void clearTrendLineGlyph(){
    	trendLineGlyphList.clear();    	
    }
	
    public void setDrawImpl(Glyph drawImpl){
		this.drawImpl = drawImpl;
	}
    
    /**
     * 加入新的数据点
     * @param point 添加新点
     */
    public void addDataPoint(DataPoint point) {
        points.add(point);
    }
    
    /**
     * Although declared after the methods that use it, this initializer runs before any
     * constructor body, so the list is never null after construction.
     */
    private List points = new ArrayList();
    
    /**
     * 返回数据点的个数
     * @return 数据点的个数
     */
    public int getDataPointCount() {
        return points == null ? 0 : points.size();
    }
    
    /**
     * 返回索引为i的数据点
     * @param i 索引
     * @return 索引为i的数据点
     */
    public DataPoint getDataPoint(int i) {
    	// An out-of-range index returns a fresh empty DataPoint rather than null, so callers such
    	// as draw, drawLabel and getShape can use the result directly; for example getDataPoint(0)
    	// on an empty series still returns an object.
    	if(i >= 0 && i <= getDataPointCount() - 1){
    		return (DataPoint) points.get(i);
    	}
        return new DataPoint();
    }
    
    /**
     * 画出各个数据点
     * @param g2d 画布
     */
    public void draw(Graphics g2d, int resolution) { 	
    	final int count = getDataPointCount();
    	// drawImpl is painted before the points so that the points appear on top of it.
    	if(drawImpl != null) {
    		drawImpl.draw(g2d, resolution);
    	}
    	
        for (int i = 0; i < count; i++) {
            getDataPoint(i).draw(g2d, resolution);
        }
    }
    
    public void drawChartStyle(Graphics g2d){
    	if(dataSeriesStyle != null){
    		dataSeriesStyle.paintStyle(g2d);
    	}
    }
    
    public void setDataSeriesStyle(ChartStyle dataSeriesStyle){
    	this.dataSeriesStyle = dataSeriesStyle;
    }
    
    public ChartStyle getDataSeriesStyle(){
    	return dataSeriesStyle;
    }

	public void drawLabel(Graphics g2d, int resolution) {
		final int count = getDataPointCount();
        for (int i = 0; i < count; i++) {
            getDataPoint(i).drawLabel(g2d,resolution);
        }
	}

	public void drawTrendLine(Graphics g2d, int resolution) {
		final int count = this.getTrendLineGlyphSize();
		for(int i = 0; i < count; i++){
			this.getTrendLineGlyph(i).draw(g2d, resolution);
		}
	}

    public Shape getShape() {
        GeneralPath path = new GeneralPath();
        
        // A null point shape is skipped, and so is a missing drawImpl, so the path can end up
        // empty.
        if(this.drawImpl != null) {
            path.append(this.drawImpl.getShape(), false);
        }
       
        final int count = getDataPointCount();
        for (int i = 0; i < count; i++) {
            Shape shape = getDataPoint(i).getShape();
            if (shape != null) {
                path.append(shape, false);
            }
        }
        return path;
    }
    
	/**
	 * Every point must be a DataPoint4Gantt or the cast throws. The method returns false at the
	 * first point whose field for chartType is at least 0. It returns true for an empty series or
	 * for a chartType outside 0 to 4. A negative or NaN value counts as missing, because !(x >= 0)
	 * is true for both.
	 */
	public boolean isSeriesNullType4Gantt(int chartType) {
		boolean isNullType = true;
		
		for (int i = 0; i < this.getDataPointCount(); i++) {
			DataPoint4Gantt dataPoint = (DataPoint4Gantt) this.getDataPoint(i);

			if (chartType == 0) {
				isNullType = (!(dataPoint.getPlanStart() >= 0) || !(dataPoint.getPlanEnd() >= 0));
			} else if (chartType == 1) {
				isNullType = (!(dataPoint.getPlanEnd() >= 0) || !(dataPoint.getPlanStart() >= 0));
			} else if (chartType == 2) {
				isNullType = (!(dataPoint.getRealStart() >= 0));
			} else if (chartType == 3) {
				isNullType = (!(dataPoint.getRealEnd() >= 0));
			} else if (chartType == 4) {
				isNullType = (!(dataPoint.getProgress() >= 0));
			}

			if (!isNullType) {
				return isNullType;
			}
		}

		return isNullType;
	}
	
	public boolean evalWithCondition(Condition condition, Calculator c) {
		// A null condition never matches.
		return condition == null ? false : condition.eval(this, c);
	}

	public Object toResult(CommonCondition condition) {
		String fieldName = condition.getColumnName();
		if(ComparatorUtils.equals(fieldName, ChartConstants.SERIES_INDEX) 
				|| ArrayUtils.contains(ChartConstants.series_index_keys, fieldName)){
			// The index is reported 1-based, so series 0 answers 1.
			return new Integer(seriesIndex + 1);
		} else if(ComparatorUtils.equals(fieldName, ChartConstants.SERIES_NAME) 
				|| ArrayUtils.contains(ChartConstants.series_name_keys, fieldName)){
			return seriesName;
		} else if(ComparatorUtils.equals(fieldName, ChartConstants.PROJECT_ID) 
				|| ArrayUtils.contains(ChartConstants.project_id_keys, fieldName)){
			// The name is parsed as an integer, so a name that isn't numeric text throws
			// NumberFormatException.
			return new Integer(seriesName);
		}
		return null;
	}
    
    public boolean equals(Object obj){
    	// Equality compares the index, name, points and drawImpl; it ignores the style and the
    	// trend lines.
    	return ((obj instanceof DataSeries) 
    			&& ((DataSeries)obj).getSeriesIndex() == this.seriesIndex
    			&& ComparatorUtils.equals(((DataSeries)obj).getSeriesName(), this.seriesName)
    			&& ComparatorUtils.equals(((DataSeries)obj).points, this.points)
    			&& ComparatorUtils.equals(((DataSeries)obj).drawImpl, this.drawImpl));
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////
	protected String getType() {
		return "DataSeries";
	}
	
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = super.toJSONObject();
		jo.put("type", getType());
		// With no points, both dataPoints and dataPointType are left out.
		if(points != null && points.size() > 0){
			List jsonList = new ArrayList();
			for (int i = 0; i < points.size(); i++) {
				jsonList.add(getDataPoint(i).toJSONObject());
			}
			// Only the first point's type is recorded, and it stands for the whole list.
			jo.put("dataPointType", getDataPoint(0).getType());
			jo.put("dataPoints", jsonList);
		}		
		jo.put("seriesIndex", seriesIndex);
		jo.put("seriesName", seriesName);
		return jo;
	}
}

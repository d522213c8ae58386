package com.fr.chart.base;

import com.fr.data.condition.CommonCondition;
import com.fr.data.condition.Result;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.Condition;
import com.fr.script.Calculator;
import com.fr.stable.ArrayUtils;

/**
 * 一个简单的Result
 */
public class SimpleResult implements Result {

    /**
     * 序列索引
     */
    private int seriesIndex;

    public SimpleResult(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    /**
     * 返回seriesIndex
     * @return 序列索引
     */
    public int getSeriesIndex() {
        return seriesIndex;
    }


    /**
     * 返回与条件condition判断后的信息
     * @param con 条件
     * @param calculator 计算器
     * @return 如果符合条件则返回true.
     */
    public boolean evalWithCondition(Condition con, Calculator calculator) {
        // A null condition counts as not matching.
        if (con ==null) return false;

        return con.eval(this, calculator);
    }

    /**
     * 为某个特殊的CommonCondition获取一些内容
     * @param cc CommonCondition
     * @return Object
     */
    public Object toResult(CommonCondition cc) {
        String columnName = cc.getColumnName();
        // The column matches either the current-locale label or the label in any of the four
        // languages, so names saved under another language still resolve.
        if (ComparatorUtils.equals(columnName, ChartConstants.SERIES_INDEX) 
        		|| ArrayUtils.contains(ChartConstants.series_index_keys,columnName)){
        	
            // This value is 1-based, so seriesIndex 0 yields 1.
            return new Integer(this.seriesIndex + 1);
        }
        // Any other column has no value here.
        return null;
    }
}

/*
 * Holds chart-wide constants and a few lookups: style, colour-mode, renderer, axis, time-unit and
 * pie-style codes, placeholder tokens, a colour palette and localized label strings. Most
 * localized values are resolved once, when the class initializes, through Inter for the current
 * locale or through getValues for four fixed locales. The two synchronized unit methods build
 * their maps lazily on the first call from the parallel UNIT_I18N_KEYS and UNIT_I18N_VALUES
 * arrays, so those arrays must keep the same length and order.
 */
package com.fr.chart.base;

import com.fr.base.Utils;
import com.fr.general.Inter;

import java.awt.Color;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p/>
 * 用于存放工具方法, 组件常量, 类型常量,等非业务的变量.
 */

public class ChartConstants implements Serializable {
	private static final long serialVersionUID = 33341120952098178L;
    public static final Color[] NULL_COLORS = null;

    public static final int STYLE_NONE = 0;//没样式
    public static final int STYLE_3D = 1;//3D
    public static final int STYLE_OUTER = 2;//图片
    public static final int STYLE_DEFAULT = 3;//默认

    public static final int COLOR_DEFAULT = 0;//默认渐变色
    public static final int COLOR_ACC = 1;//无渐变色
    public static final int COLOR_GRADIENT = 2;//自定义渐变色

    public static final double MAX_MIN_VALUE = 10d;


    //单位
    private static HashMap unit_key_to_value = null;
    /**
     * Reverse cache for getUnitValueFromKey. Like unit_key_to_value it stays null until its first
     * use, and both methods are static synchronized on the class, so each map is built at most
     * once.
     */
    private static HashMap unit_value_to_key = null;
    /**
     * Index i here pairs with index i of UNIT_I18N_VALUES, and both unit lookups rely on that
     * pairing, so a new unit has to go into both arrays at the same position.
     */
    public static final String[] UNIT_I18N_KEYS = new String[]{
            "DataFunction-None",
            "Unit_Hundred",
            "Unit_Thousand",
            "Unit_Ten_Thousand",
            "Unit_Hundred_Thousand",
            "Unit_Million",
            "Unit_Ten_Million",
            "Unit_Hundred_Million",
            "Unit_Billion",
    };
    /**
     * Evaluated once at class initialization, so the unit maps later hold the texts fetched then
     * rather than a fresh lookup per call.
     */
    public static final String[] UNIT_I18N_VALUES = new String[]{
            Inter.getLocText("DataFunction-None"),
            Inter.getLocText("Unit_Hundred"),
            Inter.getLocText("Unit_Thousand"),
            Inter.getLocText("Unit_Ten_Thousand"),
            Inter.getLocText("Unit_Hundred_Thousand"),
            Inter.getLocText("Unit_Million"),
            Inter.getLocText("Unit_Ten_Million"),
            Inter.getLocText("Unit_Hundred_Million"),
            Inter.getLocText("Unit_Billion")
    };

    /**
     * Returns the translated text for a unit key, or null when the key is unknown. The first call
     * fills the map from the two arrays plus an extra "None" alias for the no-unit text; for
     * example "Unit_Thousand" maps to UNIT_I18N_VALUES[2].
     */
    public static synchronized String getUnitKey2Value(String key) {
        if (unit_key_to_value == null) {
            unit_key_to_value = new HashMap();
            for (int i = 0; i < UNIT_I18N_KEYS.length; i++) {
                unit_key_to_value.put(UNIT_I18N_KEYS[i], UNIT_I18N_VALUES[i]);
            }
            unit_key_to_value.put("None", Inter.getLocText("DataFunction-None"));
        }
        if (unit_key_to_value.containsKey(key)) {
            return Utils.objectToString(unit_key_to_value.get(key));
        }
        return null;
    }

    /**
     * Reverse lookup: given a translated unit text (the parameter named value), returns its key,
     * or null. If two keys translate to the same text, the later index overwrites the earlier one
     * in the map, so that text yields the later key. The "None" alias added in getUnitKey2Value is
     * not added here.
     */
    public static synchronized String getUnitValueFromKey(String value) {
        if (unit_value_to_key == null) {
            unit_value_to_key = new HashMap();
            for (int i = 0; i < UNIT_I18N_VALUES.length; i++) {
                unit_value_to_key.put(UNIT_I18N_VALUES[i], UNIT_I18N_KEYS[i]);
            }
        }
        if (unit_value_to_key.containsKey(value)) {
            return Utils.objectToString(unit_value_to_key.get(value));
        }
        return null;
    }

    //时间类型中的数字定义常量
    public static final int DAY_2_MILLISECOND = 24 * 60 * 60 * 1000;   //天->毫秒
    /**
     * A day, 86,400,000 ms, still fits in int. Thirty days are 2,592,000,000 ms, which is above
     * Integer.MAX_VALUE of 2,147,483,647, so the 30L literal forces long arithmetic to avoid
     * overflow; a month counts as a flat 30 days.
     */
    public static final long MONTH_2_MILLISECOND = 30L * 24 * 60 * 60 * 1000;  //月->毫秒
    /**
     * A year counts as 360 days, twelve flat months, which is 31,104,000,000 ms and so also needs
     * long.
     */
    public static final long YEAR_2_MILLISECOND = 360L * 24 * 60 * 60 * 1000; //年->毫秒
    public static final int HOUR_2_MILLISECOND = 60 * 60 * 1000;  //小时->毫秒
    public static final int MINUTE_2_MILLISECOND = 60 * 1000;  //分->毫秒
    public static final int SECOND_2_MILLISECOND = 1000;  //秒->毫秒

    public static final String VALUE_PARA = "${VALUE}";               //value
    public static final String CATEGORY_PARA = "${CATEGORY}";           //category
    public static final String SERIES_PARA = "${SERIES}";             //series
    public static final String PERCENT_PARA = "${PERCENT}";            //百分比
    public static final String BREAKLINE_PARA = "${BR}";               //换行符


    /**
     * Three literal punctuation marks followed by localized names for newline and space; the last
     * two are translated once, at class initialization.
     */
    public static final String[] DELIMITERS =
            new String[]{",", ";",
                    ".",
                    Inter.getLocText("Form-Newline"),
                    Inter.getLocText("Space")};

    //地图和面积变量
    public static final String AREA_TITTLE_PARA = "${AREA_TITTLE}";
    public static final String ADDRESS_PARA = "${ADDRESS}";
    public static final String ADDRESS_NAME_PARA = "${ADDRESS_NAME}";

    public static final int AXIS_LINE_LABEL_GAP = 4;
    public static final int PREGAP4BOUNDS = 4;
    public static final double TITLE_GAP = 4.0D;

    /**
     * 分类轴线中需要使用到的包括line, bar 和 area
     */
    public static final int BAR_RENDERER = 1;
    /**
     * Renderer codes 1, 2 and 4 are distinct powers of two, and the stack codes 3, 5 and 6 below
     * differ from all three.
     */
    public static final int LINE_RENDERER = 2;
    public static final int AREA_RENDERER = 4;

    public static final int BAR_STACK = 3;
    public static final int LINE_STACK = 5;
    public static final int AREA_STACK = 6;

    /**
     * xy轴线中用到0 为单轴, 1为双轴
     */
    public static final int METER_SINGLE_TYPE = 0;
    public static final int METER_MORE_TYPE = 1;

    /**
     * 时间轴线中时间的类型有 : 天, 月, 年, 时分秒
     */
    public static final int DAY_TYPE = 1;
    public static final int MONTH_TYPE = 2;
    public static final int YEAR_TYPE = 3;
    public static final int HOUR_TYPE = 4;
    public static final int MINUTE_TYPE = 5;
    public static final int SECOND_TYPE = 6;

    public static final String AXIS_LEFT = "LEFT";
    public static final String AXIS_RIGHT = "RIGHT";

    //各变量[0-中文简体, 1-日文, 2-中文繁体, 3-英文]
    public static final String SERIES_INDEX = Inter.getLocText("Chart_Series_Index");
    /**
     * getValues runs during class initialization, so a key that no bundle can supply throws
     * MissingResourceException there and the class fails to initialize. SimpleResult.toResult
     * accepts a column name equal to SERIES_INDEX or to any entry of this array, so a name saved
     * under any of the four languages still matches.
     */
    public static final String[] series_index_keys = getValues("Chart_Series_Index");

    public static final String CATEGORY_INDEX = Inter.getLocText("Chart_Category_Index");
    public static final String[] category_index_keys = getValues("Chart_Category_Index");

    public static final String SERIES_NAME = Inter.getLocText("ChartF-Series_Name");
    public static final String[] series_name_keys = getValues("ChartF-Series_Name");

    public static final String CATEGORY_NAME = Inter.getLocText("CategoryName");
    public static final String[] CATEGORY_NAME_KEYS = getValues("CategoryName");

    public static final String VALUE = Inter.getLocText("Value");
    public static final String[] value_keys = getValues("Value");

    public static final String PROJECT_ID = Inter.getLocText("Chart_ProjectID");
    public static final String[] project_id_keys = getValues("Chart_ProjectID");

    public static final String STEP_NAME = Inter.getLocText("Chart_Step_Name");
    public static final String[] step_names_keys = getValues("Chart_Step_Name");

    public static final String STEP_INDEX = Inter.getLocText("Chart_Step_Index");
    public static final String[] step_index_keys = getValues("Chart_Step_Index");

    //面积图 国际化
    public static final String AREA_NAME = Inter.getLocText("Area_Name");
    public static final String[] area_name_keys = getValues("Area_Name");

    public static final String AREA_VALUE = Inter.getLocText("Area_Value");
    public static final String[] area_value_keys = getValues("Area_Value");

    /**
     * Loads the com/fr/general/locale/fr bundle through Inter's class loader for the China, Japan,
     * Taiwan and US locales, in that order, and returns the four strings for key, so ret[3] is the
     * US text. ResourceBundle falls back along its candidate chain when a locale file lacks the
     * key and throws MissingResourceException when none has it.
     */
    private static final String[] getValues(String key) {
        //结果的顺序采用的是(FR里的国际化顺序)ZH_CN,JA_JP,ZH_TW,EN_US
        Locale[] lcs = new Locale[]{Locale.CHINA, Locale.JAPAN, Locale.TAIWAN, Locale.US};
        String[] ret = new String[lcs.length];
        for (int i = 0; i < lcs.length; i++) {
            ResourceBundle bundle = ResourceBundle.getBundle("com/fr/general/locale/fr", lcs[i],
                    Inter.class.getClassLoader());
            ret[i] = bundle.getString(key);
        }
        return ret;
    }
	
    /**
     * A fixed palette of 32 RGB colours, built once at class initialization.
     */
    public static final Color CHART_COLOR_ARRAY[] = new Color[]{
            new Color(25, 79, 151), new Color(85, 85, 85), new Color(189, 107, 
                    8), new Color(0, 104, 107), new Color(200, 45, 49), new Color(
                    98, 91, 161), new Color(137, 137, 137), new Color(156, 152, 0), 
                    new Color(0, 127, 84), new Color(161, 149, 197), new Color(16, 
                            54, 103), new Color(241, 146, 114), new Color(193, 140, 
                                    0), new Color(54, 54, 54), new Color(66, 111, 179), 
                                    new Color(102, 191, 127), new Color(249, 205, 118), 
                                    new Color(57, 40, 132), new Color(0, 174, 113), new Color(
                                            147, 170, 214), new Color(73, 7, 97), new Color(250, 
                                                    241, 75), new Color(149, 83, 5), new Color(1, 98, 
                                                            65), new Color(115, 136, 193), new Color(143, 
                                                            30, 32), new Color(249, 205, 118), new Color(214, 
                                                                    155, 1), new Color(183, 183, 183), new Color(81, 
                                                                    31, 144), new Color(153, 208, 185), new Color(199, 
                                                                            195, 0)};
    /**
     * Interactive feature codes run consecutively from 0 to 3, while the pie style codes below
     * start at 1.
     */
    public static final int INTERACTIVE_TOOLTIP = 0;
    public static final int INTERACTIVE_HIGHLIGHT = 1;
    public static final int INTERACTIVE_AXISTOOLTIP = 2;
    public static final int INTERACTIVE_AUTOREFRESH = 3;
    //饼图样式，普通饼图
    public static final int PIE_NORMAL = 1;
    //饼图样式，双层饼图
    public static final int PIE_PIE = 2;
    //饼图样式，饼图条形图
    public static final int PIE_BAR = 3;
    
    //误差散点图散点的宽度
    public static final int BUBBLE_WIDTH=8;
}

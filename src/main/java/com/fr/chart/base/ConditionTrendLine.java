/*
 * Pairs a trend line with forward and backward forecast period counts and a pane name, and stores
 * them as one XML element. writeXML emits a ConditionTrendLine element holding the line's own XML
 * followed by an Attr child with the three values. readXML handles one child node per call, acting
 * on TrendLine and Attr and ignoring other tags. The JSON form carries only the trend line.
 */
package com.fr.chart.base;

import com.fr.general.Inter;
import org.json.JSONException;
import org.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class ConditionTrendLine implements XMLable {

	private static final long serialVersionUID = -475952327323573496L;
	private TrendLine line = new TrendLine();
	public static final String XML_TAG = "ConditionTrendLine";
	// 向前预测期数和向后预测期数
    private int forward = 0;
    private int backward = 0;
    private String paneName = "";
    /**
     * Replaces the field initializer's line with a new TrendLine whose line colour is gray, so a
     * fresh instance starts with gray styling and zero forecast periods.
     */
    public ConditionTrendLine(){
    	TrendLine line=new TrendLine();
    	LineStyleInfo info=new LineStyleInfo();
    	info.setAttrLineColor(new AttrColor(Color.gray));
    	line.setLineStyleInfo(info);
        this.setLine(line);
    }
    public void setLine(TrendLine line) {
        this.line = line;
    }

    public TrendLine getLine() {
        return this.line;
    }
    public void setPaneName(String paneName) {
        this.paneName = paneName;
    }

    public String getPaneName() {
        return paneName;
    }
    /**
     * 设置向前预测的期数
     * @param forward 预测期数
     */
    public void setForward(int forward) {
        this.forward = forward;
    }
    
    /**
     * 返回向前预测期数  
     * @return 向前预测期数
     */
    public int getForward() {
        return this.forward;
    }
    
    /**
     * 设置向后预测的期数
     * @param backward 预测期数
     */
    public void setBackward(int backward) {
        this.backward = backward;
    }
    
    /**
     * 返回向后预测期数  
     * @return 向后预测期数
     */
    public int getBackward() {
        return this.backward;
    }

	/**
	 * Returns only the line's JSON; forward, backward and paneName do not appear in it, and the
	 * result is null when line is null.
	 */
	public JSONObject toJSONObject() throws JSONException {
		if(line!=null){
			return line.toJSONObject();
		}
		return null;		
	}
    public void readXML(XMLableReader reader) {
		if(reader.isChildNode()){
			String tag = reader.getTagName();
			if ("TrendLine".equals(tag)) {
				// Replaces the whole line, dropping the gray default; if an Attr node came first,
				// the name it set on the previous line is lost as well.
				line=(TrendLine) reader.readXMLObject(new TrendLine());
			} else if ("Attr".equals(tag)) {
				// The name is set only when the attribute is present; the Attr written by writeXML
				// carries no name, so reading it back leaves the name as the TrendLine child set
				// it.
				if (reader.getAttrAsString("name", null) != null) {
					line.setTrendLineName(reader.getAttrAsString("name", Inter
							.getLocText("Chart_TrendLine")));
				}
				this.setForward(reader.getAttrAsInt("forward", 0));
				this.setBackward(reader.getAttrAsInt("backward", 0));
				 String paneName = reader.getAttrAsString("paneName", Inter.getLocText("Chart_TrendLine"));
				 // A missing, empty or whitespace-only paneName falls back to the localized
				 // Chart_TrendLine text.
				 this.setPaneName(StringUtils.isBlank(paneName)?Inter.getLocText("Chart_TrendLine"):paneName);
			}
		}
	}

	/**
	 * 将趋势线及其预测属性写入xml
	 * 
	 * @param writer xml输出
	 */
	public void writeXML(XMLPrintWriter writer) {
		// With a null line nothing is written at all, so forward, backward and paneName are not
		// saved either.
		if (line != null) {
			writer.startTAG(XML_TAG);
			line.writeXML(writer);
			writer.startTAG("Attr").attr("forward", forward)
					.attr("backward", backward)
					.attr("paneName",paneName)
					.end();
			writer.end();
		}
	}

    /**
     * A field-by-field copy with its own copy of the TrendLine, so changing one leaves the other.
     */
    public Object clone() throws CloneNotSupportedException {
        ConditionTrendLine tl = (ConditionTrendLine)super.clone();
        if (line != null) {
            tl.line = (TrendLine)line.clone();
        }
        return tl;
    }
}

package com.fr.chart.base;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.stable.xml.XMLable;
import org.json.JSONObject;

public class TrendLine implements XMLable {
	public TrendLine() {
	}

	public void setLineStyleInfo(LineStyleInfo arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setTrendLineName(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public JSONObject toJSONObject() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void readXML(XMLableReader reader) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object clone() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.schedule;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Parameter;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What one run of a task saved (its info.xml): the show type, the list-valued parameters and,
 * per parameter combination, the file names.
 */
public class ViewScheduleSavedInfo implements XMLable {
	private int showType;
	private Parameter[] arrayParameters = new Parameter[0];
	// [parameter map, file name] in the order they were saved
	private List templateFileNames = new ArrayList();

	public ViewScheduleSavedInfo() {
	}

	/**
	 * Records a file saved for these parameters (a copy of the map is kept).
	 */
	public void addMapTemplateFileName(Map parameters, String fileName) {
		templateFileNames.add(new Object[]{new HashMap(parameters), fileName});
	}

	public void setFArrayParameters(Parameter[] parameters) {
		this.arrayParameters = parameters;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	/**
	 * showType="" &lt;ArrayParameter name=""&gt;&lt;O&gt;value&lt;/O&gt;...&lt;/ArrayParameter&gt;...
	 * &lt;File name=""&gt;&lt;P name="" value=""/&gt;...&lt;/File&gt;...
	 */
	public void writeXML(XMLPrintWriter writer) {
		writer.attr("showType", showType);
		for (int i = 0; i < arrayParameters.length; i++) {
			writer.startTAG("ArrayParameter").attr("name", arrayParameters[i].getName());
			List values = (List)arrayParameters[i].getValue();
			for (int j = 0; j < values.size(); j++) {
				BaseXMLUtils.writeObject(writer, values.get(j));
			}
			writer.end();
		}
		for (int i = 0; i < templateFileNames.size(); i++) {
			Object[] entry = (Object[])templateFileNames.get(i);
			writer.startTAG("File").attr("name", (String)entry[1]);
			for (Iterator it = ((Map)entry[0]).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry)it.next();
				writer.startTAG("P").attr("name", String.valueOf(e.getKey())).attr("value", String.valueOf(e.getValue())).end();
			}
			writer.end();
		}
	}

	/**
	 * Reads the show type and the files with their parameters (as text) back.
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isAttr()) {
			showType = reader.getAttrAsInt("showType", 0);
		} else if (reader.isChildNode() && "File".equals(reader.getTagName())) {
			final Map parameters = new HashMap();
			String fileName = reader.getAttrAsString("name", null);
			reader.readXMLObject(new com.fr.stable.xml.XMLReadable() {
				public void readXML(XMLableReader r) {
					if (r.isChildNode() && "P".equals(r.getTagName())) {
						parameters.put(r.getAttrAsString("name", null), r.getAttrAsString("value", null));
					}
				}
			});
			templateFileNames.add(new Object[]{parameters, fileName});
		}
	}

	public Object clone() throws CloneNotSupportedException {
		ViewScheduleSavedInfo cloned = (ViewScheduleSavedInfo)super.clone();
		cloned.templateFileNames = new ArrayList(templateFileNames);
		return cloned;
	}
}

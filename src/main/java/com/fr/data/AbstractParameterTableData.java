/*
 * Keeps a table data's parameters as an array, reads them from a Parameters child, writes them
 * back, and gives a deep copy and equality based on them. readXML is called for each node the
 * reader meets, and only the Parameters node replaces the array.
 */
package com.fr.data;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Parameter;
import com.fr.base.TableData;
import com.fr.stable.xml.StableXMLUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table data with parameters, written as &lt;Parameters&gt;.
 */
public abstract class AbstractParameterTableData implements TableData {
	protected Parameter[] parameters;

	public AbstractParameterTableData() {
	}

	public void readXML(XMLableReader reader) {
		if (reader.isChildNode() && "Parameters".equals(reader.getTagName())) {
			// Parameter children are collected in document order, and any other child inside
			// Parameters is skipped.
			final List list = new ArrayList();
			reader.readXMLObject(new XMLReadable() {
				public void readXML(XMLableReader reader) {
					if (reader.isChildNode() && "Parameter".equals(reader.getTagName())) {
						list.add(BaseXMLUtils.readParameter(reader));
					}
				}
			});
			// Replaces any earlier parameters; an empty Parameters element leaves a zero-length
			// array rather than null.
			parameters = (Parameter[]) list.toArray(new Parameter[list.size()]);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		StableXMLUtils.writeParameters(writer, parameters);
	}

	/**
	 * A copy with its own parameters.
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractParameterTableData cloned = (AbstractParameterTableData) super.clone();
		if (parameters != null) {
			cloned.parameters = new Parameter[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				// Each parameter is cloned, so editing a parameter of the copy leaves the
				// original's unchanged; null slots stay null.
				cloned.parameters[i] = parameters[i] == null ? null : (Parameter) parameters[i].clone();
			}
		}
		return cloned;
	}

	/**
	 * Equal parameters; no parameters equal an empty array.
	 */
	public boolean equals(Object o) {
		return o instanceof AbstractParameterTableData && Arrays.equals(nonNull(parameters), nonNull(((AbstractParameterTableData) o).parameters));
	}

	private static Parameter[] nonNull(Parameter[] parameters) {
		return parameters == null ? new Parameter[0] : parameters;
	}
}

package com.fr.stable.xml;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Parameter;
import com.fr.stable.ParameterProvider;

public class StableXMLUtils {
	/**
	 * Writes &lt;Parameter&gt; with its name and value; BaseXMLUtils.readParameter reads it.
	 */
	public static void writeParameter(XMLPrintWriter writer, ParameterProvider parameter) {
		writer.startTAG("Parameter");
		writer.startTAG("Attributes").attr("name", parameter.getName()).end();
		BaseXMLUtils.writeObject(writer, parameter.getValue());
		writer.end();
	}

	/**
	 * Writes &lt;Parameters&gt; holding each parameter; nothing for none.
	 */
	public static void writeParameters(XMLPrintWriter writer, Parameter[] parameters) {
		if (parameters == null || parameters.length == 0) {
			return;
		}
		writer.startTAG("Parameters");
		for (int i = 0; i < parameters.length; i++) {
			if (parameters[i] != null) {
				writeParameter(writer, parameters[i]);
			}
		}
		writer.end();
	}
}

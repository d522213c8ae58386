/*
 * Converts report values to and from XML. writeObject stores a value as an <O> element and puts a
 * type code in its t attribute. readObject turns that code back into the same Java type, so the
 * two code tables must stay in step. readParameter builds on readObject to read a parameter, and
 * writeXMLFile writes one XMLable as a whole document.
 */
package com.fr.base;

import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.ColumnRow;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import com.fr.write.config.DMLConfig;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Date;

public class BaseXMLUtils {
	/**
	 * The cast throws ClassCastException when the element holds an XMLable of another class.
	 */
	public static DMLConfig readDMLConfig(XMLableReader reader) {
		return (DMLConfig) GeneralXMLTools.readXMLable(reader);
	}

	/**
	 * Reads the value writeObject wrote (an &lt;O&gt; element; its t attribute gives the type).
	 */
	public static Object readObject(XMLableReader reader) {
		// With no t attribute the type is null, and the element text comes back as a String.
		String type = reader.getAttrAsString("t", null);
		// XMLable values go whole to GeneralXMLTools; the text handling below does not apply to
		// them.
		if ("XMLable".equals(type)) {
			return GeneralXMLTools.readXMLable(reader);
		}
		// An empty element gives "" to the typed parsers, so t="I" with no text throws
		// NumberFormatException from Integer.valueOf("").
		String text = reader.getElementValue();
		if (text == null) {
			text = "";
		}
		if (type == null) {
			return text;
		} else if ("I".equals(type)) {
			return Integer.valueOf(text.trim());
		} else if ("L".equals(type)) {
			return Long.valueOf(text.trim());
		} else if ("D".equals(type)) {
			return Double.valueOf(text.trim());
		} else if ("BD".equals(type)) {
			// Built from text, a BigDecimal keeps its scale, so "1.50" stays 1.50.
			return new BigDecimal(text.trim());
		} else if ("B".equals(type)) {
			// Boolean.valueOf gives true only for "true" in any case; any other text gives false.
			return Boolean.valueOf(text.trim());
		} else if ("Date".equals(type)) {
			// The text is epoch milliseconds, as writeObject stores dates.
			return new Date(Long.parseLong(text.trim()));
		} else if ("F".equals(type)) {
			return new Formula(text);
		}
		// An unknown t code falls back to the plain text.
		return text;
	}

	public static Parameter readParameter(XMLableReader reader) {
		// The name comes from the Attributes child and the value from the O child; either one
		// missing leaves that field null.
		final Parameter parameter = new Parameter(null);
		reader.readXMLObject(new XMLReadable() {
			public void readXML(XMLableReader reader) {
				if (reader.isChildNode()) {
					if ("Attributes".equals(reader.getTagName())) {
						parameter.setName(reader.getAttrAsString("name", null));
					} else if ("O".equals(reader.getTagName())) {
						parameter.setValue(readObject(reader));
					}
				}
			}
		});
		return parameter;
	}

	public static void writeColumnRow(XMLPrintWriter writer, ColumnRow columnRow) {
		writer.startTAG("ColumnRow").attr("column", columnRow.getColumn()).attr("row", columnRow.getRow()).end();
	}

	/**
	 * Writes a value as &lt;O&gt;; null writes nothing, a value of no known type its text.
	 */
	public static void writeObject(XMLPrintWriter writer, Object value) {
		// A null value writes no <O>, so readParameter leaves the value null on reading.
		if (value == null) {
			return;
		}
		if (value instanceof XMLable) {
			// The class name is recorded beside t="XMLable", and the object writes its own content
			// inside the element.
			writer.startTAG("O").attr("t", "XMLable").attr("class", value.getClass().getName());
			((XMLable) value).writeXML(writer);
			writer.end();
			return;
		}
		writer.startTAG("O");
		// A ResultFormula also matches the Formula branch: it is written with t="F" and read back
		// as a plain Formula.
		if (value instanceof Integer) {
			writer.attr("t", "I");
		} else if (value instanceof Long) {
			writer.attr("t", "L");
		} else if (value instanceof Double) {
			writer.attr("t", "D");
		} else if (value instanceof BigDecimal) {
			writer.attr("t", "BD");
		} else if (value instanceof Boolean) {
			writer.attr("t", "B");
		} else if (value instanceof Date) {
			writer.attr("t", "Date");
			// The date is stored as epoch milliseconds; a date at the epoch writes "0".
			value = new Long(((Date) value).getTime());
		} else if (value instanceof Formula) {
			writer.attr("t", "F");
			// The formula content is written as given, with its leading "=" if it has one.
			value = ((Formula) value).getContent();
		}
		// A value of any other type gets no t and comes back as a String: a Float 1.5 is written
		// "1.5" and read back as the text "1.5".
		writer.textNode(String.valueOf(value)).end();
	}

	/**
	 * Writes the object as a whole XML document whose root is named after its class.
	 */
	public static void writeXMLFile(OutputStream out, Object xmlable) {
		XMLPrintWriter writer = XMLPrintWriter.create(out);
		// The root tag is the simple class name, so a Style object is written under a root named
		// Style.
		writer.startTAG(xmlable.getClass().getSimpleName());
		((XMLable) xmlable).writeXML(writer);
		writer.end();
		// The writer is closed only after the root element has ended.
		writer.close();
	}
}

package com.fr.base.core;

import com.fr.base.BaseXMLUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.stable.xml.XMLable;

/**
 * A key and its value, written as {@code <KV key="..."><O>value</O></KV>}.
 */
public class KV implements XMLable {
	private Object key;
	private Object value;

	public KV() {
	}

	public KV(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG("KV").attr("key", String.valueOf(key));
		if (value != null) {
			BaseXMLUtils.writeObject(writer, value);
		}
		writer.end();
	}

	/**
	 * Reads a KV tag, standing on it or on the tag around it.
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tag = reader.getTagName();
			if ("KV".equals(tag)) {
				key = reader.getAttrAsString("key", null);
				value = null;
				reader.readXMLObject(this);
			} else if ("O".equals(tag) || "Object".equals(tag)) {
				value = BaseXMLUtils.readObject(reader);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

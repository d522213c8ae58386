package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;

/**
 * Reads XMLable objects from an XML document. The reader stands on one element:
 * readXMLObject calls readXML once for the element's attributes (isAttr) and once for
 * each child element (isChildNode) with the reader standing on that child.
 */
public class XMLableReader {
	private Element element;
	private boolean attr;
	private XMLVersion version;

	private XMLableReader(Element element, XMLVersion version) {
		this.element = element;
		this.version = version;
	}

	/**
	 * Reads a whole XML document; the reader stands on its root element.
	 */
	public static XMLableReader createXMLableReader(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		return new XMLableReader(root, XMLVersion.valueOf(root.getAttribute(XMLVersion.XML_ATTR)));
	}

	public boolean getAttrAsBoolean(String name, boolean defaultValue) {
		String v = getAttrAsString(name, null);
		return v == null ? defaultValue : Boolean.valueOf(v.trim()).booleanValue();
	}

	public int getAttrAsInt(String name, int defaultValue) {
		String v = getAttrAsString(name, null);
		try {
			return v == null ? defaultValue : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public long getAttrAsLong(String name, long defaultValue) {
		String v = getAttrAsString(name, null);
		try {
			return v == null ? defaultValue : Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * The attribute of the current element, or the default when it is absent.
	 */
	public String getAttrAsString(String name, String defaultValue) {
		return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
	}

	/**
	 * The text of the current element, or null when it has none.
	 */
	public String getElementValue() {
		StringBuffer sb = null;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.append(n.getNodeValue());
			}
		}
		return sb == null ? null : sb.toString();
	}

	public String getTagName() {
		return element.getTagName();
	}

	/**
	 * The version the document was written in.
	 */
	public XMLVersion getXMLVersion() {
		return version;
	}

	public boolean isAttr() {
		return attr;
	}

	public boolean isChildNode() {
		return !attr;
	}

	/**
	 * Lets obj read the current element: its attributes first, then each child element.
	 */
	public Object readXMLObject(XMLReadable obj) {
		Element current = element;
		boolean currentAttr = attr;
		try {
			attr = true;
			obj.readXML(this);
			attr = false;
			NodeList children = current.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i) instanceof Element) {
					element = (Element) children.item(i);
					obj.readXML(this);
				}
			}
		} finally {
			element = current;
			attr = currentAttr;
		}
		return obj;
	}
}

package com.fr.stable.xml;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an XML document: startTAG, attr, textNode and end, chained.
 * The root element records the XMLVersion the document is written in.
 */
public class XMLPrintWriter {
	private PrintWriter out;
	private List tags = new ArrayList();
	// the start tag of the innermost element is still open for attributes
	private boolean open = false;
	// the innermost element has child elements, so its end tag goes on its own line
	private boolean nested = false;

	private XMLPrintWriter(PrintWriter out) {
		this.out = out;
	}

	/**
	 * A writer of an XML document (UTF-8) to the stream.
	 */
	public static XMLPrintWriter create(OutputStream out) {
		try {
			XMLPrintWriter writer = new XMLPrintWriter(new PrintWriter(new OutputStreamWriter(out, "UTF-8")));
			writer.out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			return writer;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public XMLPrintWriter startTAG(String tag) {
		closeStart();
		out.print('\n');
		indent(tags.size());
		out.print('<');
		out.print(tag);
		tags.add(tag);
		open = true;
		nested = false;
		if (tags.size() == 1) {
			attr(XMLVersion.XML_ATTR, XMLVersion.CURRENT.toString());
		}
		return this;
	}

	/**
	 * An attribute of the open start tag; a null value writes nothing.
	 */
	public XMLPrintWriter attr(String name, String value) {
		if (value != null) {
			out.print(' ');
			out.print(name);
			out.print("=\"");
			out.print(escape(value, true));
			out.print('"');
		}
		return this;
	}

	public XMLPrintWriter attr(String name, boolean value) {
		return attr(name, String.valueOf(value));
	}

	public XMLPrintWriter attr(String name, int value) {
		return attr(name, String.valueOf(value));
	}

	public XMLPrintWriter attr(String name, long value) {
		return attr(name, String.valueOf(value));
	}

	public XMLPrintWriter attr(String name, double value) {
		return attr(name, String.valueOf(value));
	}

	/**
	 * Text inside the current element; null writes nothing.
	 */
	public XMLPrintWriter textNode(String text) {
		if (open) {
			out.print('>');
			open = false;
		}
		if (text != null) {
			out.print(escape(text, false));
		}
		return this;
	}

	/**
	 * Ends the current element.
	 */
	public XMLPrintWriter end() {
		String tag = (String) tags.remove(tags.size() - 1);
		if (open) {
			out.print("/>");
		} else {
			if (nested) {
				out.print('\n');
				indent(tags.size());
			}
			out.print("</");
			out.print(tag);
			out.print('>');
		}
		open = false;
		nested = true;
		return this;
	}

	public void flush() {
		out.flush();
	}

	public void close() {
		out.print('\n');
		out.close();
	}

	private void closeStart() {
		if (open) {
			out.print('>');
			open = false;
		}
	}

	private void indent(int depth) {
		for (int i = 0; i < depth; i++) {
			out.print('\t');
		}
	}

	private static String escape(String s, boolean inAttr) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append(inAttr ? "&quot;" : "\""); break;
				case '\r': sb.append("&#13;"); break;
				case '\n': sb.append(inAttr ? "&#10;" : "\n"); break;
				case '\t': sb.append(inAttr ? "&#9;" : "\t"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

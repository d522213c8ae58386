/*
 * Builds an HTML element in memory and renders it with toHtml. Attributes are written in insertion
 * order, then all css entries are folded into a single style attribute. Each child is rendered
 * recursively, ahead of the end tag.
 */
package com.fr.stable.html;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTML element: its attributes, its style and its child elements.
 */
public class Tag {
	private String tagName;
	/**
	 * Insertion order is kept; setting a name again replaces its value and keeps its first
	 * position.
	 */
	private Map attrMap = new LinkedHashMap();
	private Map cssMap = new LinkedHashMap();
	private List subList = new ArrayList();

	public Tag(String tagName) {
		this.tagName = tagName;
	}

	public void attr(String name, String value) {
		attrMap.put(name, value);
	}

	public void css(String name, String value) {
		cssMap.put(name, value);
	}

	public void sub(Tag tag) {
		subList.add(tag);
	}

	/**
	 * The element as HTML text.
	 */
	public String toHtml() {
		StringBuffer sb = new StringBuffer();
		sb.append('<').append(tagName);
		for (Iterator it = attrMap.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			sb.append(' ').append(entry.getKey()).append("=\"").append(escape(String.valueOf(entry.getValue()))).append('"');
		}
		// css("color","red") then css("width","1px") gives style="color:red;width:1px;"; with no
		// css entries, no style attribute is written.
		if (!cssMap.isEmpty()) {
			StringBuffer style = new StringBuffer();
			for (Iterator it = cssMap.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				style.append(entry.getKey()).append(':').append(entry.getValue()).append(';');
			}
			sb.append(" style=\"").append(escape(style.toString())).append('"');
		}
		// An end tag is always written, even for an element with no children, such as new
		// Tag("br").
		sb.append('>');
		for (int i = 0; i < subList.size(); i++) {
			sb.append(((Tag) subList.get(i)).toHtml());
		}
		return sb.append("</").append(tagName).append('>').toString();
	}

	/**
	 * Text with the HTML special characters escaped.
	 */
	public static String escape(String text) {
		// Also escapes the ampersand, so already-escaped text is escaped again: "&lt;" becomes
		// "&amp;lt;". Single quotes stay as they are.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

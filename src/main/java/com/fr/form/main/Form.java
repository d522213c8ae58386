package com.fr.form.main;

import com.fr.general.ComparatorUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A form: a list of widgets, each a name, a kind and a value. Read from a .frm file:
 * &lt;Form&gt;&lt;Widget name="..." kind="..." value="..."/&gt;...&lt;/Form&gt;.
 */
public class Form implements XMLReadable {
	private List widgetList = new ArrayList();

	public void addWidget(Widget widget) {
		widgetList.add(widget);
	}

	public int getWidgetCount() {
		return widgetList.size();
	}

	public Widget getWidget(int index) {
		return (Widget) widgetList.get(index);
	}

	/**
	 * Takes each Widget child of the form element.
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode() && ComparatorUtils.equals(reader.getTagName(), "Widget")) {
			addWidget(new Widget(reader.getAttrAsString("name", StringUtils.EMPTY),
					reader.getAttrAsString("kind", "text"), reader.getAttrAsString("value", StringUtils.EMPTY)));
		}
	}

	/**
	 * One widget of a form; its kind is the HTML input type it is shown as.
	 */
	public static class Widget {
		private String name;
		private String kind;
		private String value;

		public Widget(String name, String kind, String value) {
			this.name = name;
			this.kind = kind;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getKind() {
			return kind;
		}

		public String getValue() {
			return value;
		}
	}
}

/*
 * Holds a cell's position, spans, value, style, display attribute and expand attribute, and reads
 * and writes them as XML with matching defaults, so a written cell reads back the same. The reader
 * calls readXML once for the attributes of the C tag and once for each child node.
 * deriveCellElement makes shallow copies, which ClippedPage uses to move cells onto a page. A copy
 * shares its style, display and expand objects with the cell it came from.
 */
package com.fr.report.cell;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Style;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.cell.cellattr.CellPageAttr;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.report.cell.cellattr.highlight.HighlightGroup;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A cell of a template or of a result sheet. Written as
 * {@code <C c r cs rs><O>value</O> or <DSColumn ds column/>, <Expand dir/>, <CellGUIAttr/>, <Style/></C>}.
 * It has no page break, highlight, present or widget attribute.
 */
public class DefaultTemplateCellElement implements TemplateCellElement, XMLable {
	private int column;
	private int row;
	/**
	 * Spans start at 1 and setSpan never lets them fall below 1.
	 */
	private int columnSpan = 1;
	private int rowSpan = 1;
	private Object value;
	private Style style;
	private CellGUIAttr cellGUIAttr;
	private CellExpandAttr cellExpandAttr;

	public DefaultTemplateCellElement() {
	}

	public DefaultTemplateCellElement(int column, int row, Object value) {
		this.column = column;
		this.row = row;
		this.value = value;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumnSpan() {
		return columnSpan;
	}

	public int getRowSpan() {
		return rowSpan;
	}

	public void setSpan(int columnSpan, int rowSpan) {
		// Values below 1 are raised to 1; for example setSpan(0, -3) gives a 1 by 1 cell.
		// ClippedPage passes the extent it has cut here.
		this.columnSpan = Math.max(columnSpan, 1);
		this.rowSpan = Math.max(rowSpan, 1);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * The shown value is the raw value, with no formatting applied.
	 */
	public Object getShowValue() {
		return value;
	}

	public Style getStyle() {
		// A null style means the default style, so callers never get null. writeXML leaves out the
		// Style tag in that case.
		return style == null ? Style.DEFAULT_STYLE : style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public CellGUIAttr getCellGUIAttr() {
		return cellGUIAttr;
	}

	public CellExpandAttr getCellExpandAttr() {
		return cellExpandAttr;
	}

	public void setCellExpandAttr(CellExpandAttr cellExpandAttr) {
		this.cellExpandAttr = cellExpandAttr;
	}

	public CellPageAttr getCellPageAttr() {
		return null;
	}

	public HighlightGroup getHighlightGroup() {
		return null;
	}

	public Object getPresent() {
		return null;
	}

	public Object getWidget() {
		return null;
	}

	/**
	 * A copy of this cell at another place with another value.
	 */
	public DefaultTemplateCellElement deriveCellElement(int column, int row, Object value) {
		try {
			// Object.clone copies fields shallowly, so the copy shares the style, display
			// attribute and expand attribute with this cell.
			DefaultTemplateCellElement ce = (DefaultTemplateCellElement) clone();
			ce.column = column;
			ce.row = row;
			ce.value = value;
			return ce;
		} catch (CloneNotSupportedException e) {
			// A CloneNotSupportedException is rethrown unchecked, so callers need no handler.
			throw new IllegalStateException(e);
		}
	}

	public void readXML(XMLableReader reader) {
		if (reader.isAttr()) {
			// A missing c or r reads as 0, and a missing cs or rs reads as 1.
			column = reader.getAttrAsInt("c", 0);
			row = reader.getAttrAsInt("r", 0);
			setSpan(reader.getAttrAsInt("cs", 1), reader.getAttrAsInt("rs", 1));
			return;
		}
		if (!reader.isChildNode()) {
			return;
		}
		String tag = reader.getTagName();
		// Both tag names are read as the cell value. A later O, Object or DSColumn child replaces
		// an earlier one.
		if ("O".equals(tag) || "Object".equals(tag)) {
			value = BaseXMLUtils.readObject(reader);
		} else if ("DSColumn".equals(tag)) {
			value = new DSColumn(reader.getAttrAsString("ds", null), reader.getAttrAsString("column", null));
		} else if ("Expand".equals(tag)) {
			// A missing dir attribute reads as DOWN.
			cellExpandAttr = new CellExpandAttr(reader.getAttrAsInt("dir", CellExpandAttr.DOWN));
		} else if ("CellGUIAttr".equals(tag)) {
			cellGUIAttr = new CellGUIAttr();
			cellGUIAttr.readAttr(reader);
		} else if ("Style".equals(tag)) {
			style = new Style();
			reader.readXMLObject(style);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG("C").attr("c", column).attr("r", row);
		// Spans of 1 are left out, which matches the read defaults of 1.
		if (columnSpan > 1) {
			writer.attr("cs", columnSpan);
		}
		if (rowSpan > 1) {
			writer.attr("rs", rowSpan);
		}
		if (value instanceof DSColumn) {
			DSColumn ds = (DSColumn) value;
			// Only the data name and column name are written for a data column value.
			writer.startTAG("DSColumn").attr("ds", ds.getDSName()).attr("column", ds.getColumnName()).end();
		} else if (value != null) {
			BaseXMLUtils.writeObject(writer, value);
		}
		if (cellExpandAttr != null) {
			writer.startTAG("Expand").attr("dir", cellExpandAttr.getDirection()).end();
		}
		if (cellGUIAttr != null) {
			cellGUIAttr.writeXML(writer);
		}
		if (style != null) {
			style.writeXML(writer);
		}
		writer.end();
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		return "C[" + column + "," + row + "]=" + value;
	}
}

/*
 * Keeps a sheet's cells in one list sorted by row, then column, so that lookups and inserts can
 * binary-search it. Column widths and row heights live in unit lists, and headers and footers live
 * in position-keyed maps. readXML is called once per child tag and dispatches on its name, and
 * writeXML emits the same tags. clone and copyLayoutTo give a copy its own lists and maps while
 * sharing the cell objects and the page attribute.
 */
package com.fr.report;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.headerfooter.ReportHF;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.stable.unit.FU;
import com.fr.stable.unit.UNIT;
import com.fr.stable.unit.UNITConstants;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What template and result sheets share: cells, column widths, row heights, settings, headers and
 * footers, and their XML:
 * {@code <ReportSettings/> <ColumnWidth>fu,fu</ColumnWidth> <RowHeight>fu,fu</RowHeight>
 * <Header pos align>text</Header> <Footer .../> <CellElementList><C/>...</CellElementList>}.
 */
public abstract class AbstractECReport implements Report, ECReport, XMLable {
	/**
	 * Row first, then column: a cell at column 3, row 1 sorts before one at column 0, row 2.
	 */
	private static final Comparator CELL_ORDER = new Comparator() {
		public int compare(Object a, Object b) {
			CellElement x = (CellElement) a, y = (CellElement) b;
			return x.getRow() != y.getRow() ? x.getRow() - y.getRow() : x.getColumn() - y.getColumn();
		}
	};

	/**
	 * Must stay sorted by CELL_ORDER, because addCellElement and getCellElement binary-search it;
	 * add cells only through addCellElement.
	 */
	protected List cells = new ArrayList();
	protected DynamicUnitList columnWidthList = new DynamicUnitList(UNITConstants.DEFAULT_COL_WIDTH, 0);
	protected DynamicUnitList rowHeightList = new DynamicUnitList(UNITConstants.DEFAULT_ROW_HEIGHT, 0);
	protected ReportSettings reportSettings = new ReportSettings();
	protected ReportPageAttr reportPageAttr = new ReportPageAttr();
	/**
	 * A TreeMap, so headers are written in ascending position order.
	 */
	protected Map headers = new TreeMap();
	protected Map footers = new TreeMap();

	/**
	 * Adds the cell, or puts it in place of the cell at the same column and row.
	 */
	public void addCellElement(CellElement ce) {
		// Only the row and column are compared, so a cell at a taken position is found and
		// replaced.
		int i = Collections.binarySearch(cells, ce, CELL_ORDER);
		if (i >= 0) {
			cells.set(i, ce);
		} else {
			// When the cell is not found, binarySearch returns minus the insertion point minus
			// one. For example, with cells at (row 0, col 0) and (row 0, col 2), adding (row 0,
			// col 1) gives -2, and the cell is inserted at index 1.
			cells.add(-i - 1, ce);
		}
	}

	public CellElement getCellElement(int column, int row) {
		// A probe cell at the same position finds the match; its null value plays no part in the
		// comparison.
		int i = Collections.binarySearch(cells, new DefaultTemplateCellElement(column, row, null), CELL_ORDER);
		return i >= 0 ? (CellElement) cells.get(i) : null;
	}

	/**
	 * The cells by row, then column.
	 */
	public Iterator cellIterator() {
		return cells.iterator();
	}

	public int getColumnCount() {
		// Takes the larger of the width list's size and the furthest column any cell reaches with
		// its span. Widths for 3 columns and a cell at column 4 spanning 2 give 6.
		int count = columnWidthList.size();
		for (int i = 0; i < cells.size(); i++) {
			CellElement ce = (CellElement) cells.get(i);
			count = Math.max(count, ce.getColumn() + ce.getColumnSpan());
		}
		return count;
	}

	public int getRowCount() {
		// Same rule for rows, with row spans.
		int count = rowHeightList.size();
		for (int i = 0; i < cells.size(); i++) {
			CellElement ce = (CellElement) cells.get(i);
			count = Math.max(count, ce.getRow() + ce.getRowSpan());
		}
		return count;
	}

	public FU getColumnWidth(int column) {
		return columnWidthList.get(column);
	}

	public void setColumnWidth(int column, UNIT width) {
		columnWidthList.set(column, width);
	}

	public FU getRowHeight(int row) {
		return rowHeightList.get(row);
	}

	public void setRowHeight(int row, UNIT height) {
		rowHeightList.set(row, height);
	}

	public DynamicUnitList getColumnWidthList_DEC() {
		return columnWidthList;
	}

	public DynamicUnitList getRowHeightList_DEC() {
		return rowHeightList;
	}

	public ReportSettingsProvider getReportSettings() {
		return reportSettings;
	}

	public void setReportSettings(ReportSettingsProvider settings) {
		// Settings of any other type are ignored without notice.
		if (settings instanceof ReportSettings) {
			this.reportSettings = (ReportSettings) settings;
		}
	}

	public ReportPageAttrProvider getReportPageAttr() {
		return reportPageAttr;
	}

	public ReportHFProvider getHeader(int position) {
		// Positions follow the numbering in ECReport; an empty position gives null.
		return (ReportHFProvider) headers.get(new Integer(position));
	}

	public void setHeader(int position, ReportHF header) {
		headers.put(new Integer(position), header);
	}

	public ReportHFProvider getFooter(int position) {
		return (ReportHFProvider) footers.get(new Integer(position));
	}

	public void setFooter(int position, ReportHF footer) {
		footers.put(new Integer(position), footer);
	}

	/**
	 * Gives this sheet's sizes, settings, headers and footers to the other sheet.
	 */
	protected void copyLayoutTo(AbstractECReport other) throws CloneNotSupportedException {
		// The settings are cloned, but reportPageAttr is shared as the same object, and the copied
		// maps still hold the same ReportHF objects.
		other.reportSettings = (ReportSettings) reportSettings.clone();
		other.reportPageAttr = reportPageAttr;
		other.headers = new TreeMap(headers);
		other.footers = new TreeMap(footers);
	}

	public void readXML(XMLableReader reader) {
		// Only child tags carry data; the sheet's own start tag is skipped.
		if (!reader.isChildNode()) {
			return;
		}
		String tag = reader.getTagName();
		if ("ReportSettings".equals(tag)) {
			// A fresh settings object, so attributes missing from the tag take defaults rather
			// than earlier values.
			reportSettings = new ReportSettings();
			reportSettings.readAttr(reader);
		} else if ("ColumnWidth".equals(tag)) {
			readSizes(reader.getElementValue(), columnWidthList);
		} else if ("RowHeight".equals(tag)) {
			readSizes(reader.getElementValue(), rowHeightList);
		} else if ("Header".equals(tag) || "Footer".equals(tag)) {
			// A missing align reads as 0 (left) and a missing pos as 0 (all pages); a second tag
			// at the same position replaces the first.
			ReportHF hf = new ReportHF(reader.getElementValue(), reader.getAttrAsInt("align", 0));
			("Header".equals(tag) ? headers : footers).put(new Integer(reader.getAttrAsInt("pos", 0)), hf);
		} else if ("CellElementList".equals(tag)) {
			// Each C child goes through addCellElement, so the list stays sorted whatever the file
			// order, and a later cell at the same position wins.
			reader.readXMLObject(new XMLable() {
				public void readXML(XMLableReader r) {
					if (r.isChildNode() && "C".equals(r.getTagName())) {
						DefaultTemplateCellElement ce = new DefaultTemplateCellElement();
						r.readXMLObject(ce);
						addCellElement(ce);
					}
				}

				public void writeXML(XMLPrintWriter writer) {
				}

				public Object clone() {
					return this;
				}
			});
		}
	}

	private static void readSizes(String text, DynamicUnitList list) {
		// Null or blank text leaves the list as it was.
		if (text == null || text.trim().length() == 0) {
			return;
		}
		String[] sizes = text.split(",");
		for (int i = 0; i < sizes.length; i++) {
			// Entry i takes the i-th number as FU: "100, 200" sets index 0 to 100 FU and index 1
			// to 200 FU. A non-number throws NumberFormatException.
			list.set(i, new FU(Long.parseLong(sizes[i].trim())));
		}
	}

	private static void writeSizes(XMLPrintWriter writer, String tag, DynamicUnitList list) {
		int size = list.size();
		// An empty list writes no tag, which reading treats the same as blank text.
		if (size == 0) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			if (i > 0) {
				sb.append(',');
			}
			// Each size is written as its FU count, the form readSizes parses back.
			sb.append(list.get(i).toFU());
		}
		writer.startTAG(tag).textNode(sb.toString()).end();
	}

	private static void writeHF(XMLPrintWriter writer, String tag, Map map) {
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			Integer pos = (Integer) it.next();
			ReportHF hf = (ReportHF) map.get(pos);
			// Only the text and the alignment number are written, which is all readXML rebuilds a
			// ReportHF from.
			writer.startTAG(tag).attr("pos", pos.intValue()).attr("align", hf.getAlignment()).textNode(hf.getText()).end();
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		// readXML dispatches on tag names, so reading does not rely on this order.
		reportSettings.writeXML(writer);
		writeSizes(writer, "ColumnWidth", columnWidthList);
		writeSizes(writer, "RowHeight", rowHeightList);
		writeHF(writer, "Header", headers);
		writeHF(writer, "Footer", footers);
		writer.startTAG("CellElementList");
		for (int i = 0; i < cells.size(); i++) {
			((XMLable) cells.get(i)).writeXML(writer);
		}
		writer.end();
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone is shallow; the lines below replace the lists and maps that must not be
		// shared, while the cell objects stay shared.
		AbstractECReport report = (AbstractECReport) super.clone();
		report.cells = new ArrayList(cells);
		report.columnWidthList = (DynamicUnitList) columnWidthList.clone();
		report.rowHeightList = (DynamicUnitList) rowHeightList.clone();
		copyLayoutTo(report);
		return report;
	}
}

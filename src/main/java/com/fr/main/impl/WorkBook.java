/*
 * Holds a template's named table data, its sheets and an optional Word export attribute. read
 * builds a book from XML through readXML, and export writes it back through writeXML. execute and
 * execute4Analysis run every sheet with the parameters into a fresh result book that shares the
 * export attribute. Each sheet added through the base class is handed this book by setWorkBook as
 * its table-data source, and getTableData looks in the template before the server configuration.
 */
package com.fr.main.impl;

import com.fr.base.ConfigManager;
import com.fr.base.TableData;
import com.fr.data.TableDataSource;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.io.attr.ReportExportAttr;
import com.fr.io.attr.WordExportAttr;
import com.fr.main.AbstractFineBook;
import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.main.analysis.AnalyRWorkBook;
import com.fr.main.analysis.AnalyWorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.report.Report;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A template (.cpt): named table data and sheets, as
 * {@code <WorkBook><TableDataMap><TableData name class>...</TableData></TableDataMap><Report class name>...</Report></WorkBook>}.
 */
public class WorkBook extends AbstractFineBook implements TemplateWorkBook, TableDataSource {
	/**
	 * Insertion-ordered, so TableData children are written in the order they were read or put;
	 * putting a name again replaces the value but keeps its first position.
	 */
	private Map tableDataMap = new LinkedHashMap();
	/**
	 * Stays null unless a ReportExportAttr tag is read; while null no tag is written and results
	 * get null.
	 */
	private ReportExportAttr reportExportAttr;

	public WorkBook() {
	}

	/**
	 * Reads a template from the stream.
	 */
	public static WorkBook read(InputStream in) throws Exception {
		WorkBook book = new WorkBook();
		// The reader calls back readXML on the book for the nodes it meets, which fills sheets,
		// table data and the export attribute.
		XMLableReader.createXMLableReader(in).readXMLObject(book);
		return book;
	}

	/**
	 * Writes the template to the stream (left open).
	 */
	public void export(OutputStream out) {
		XMLPrintWriter writer = XMLPrintWriter.create(out);
		writer.startTAG("WorkBook");
		writeXML(writer);
		writer.end();
		// Pushes what the writer holds out to the stream; the stream itself is not closed.
		writer.flush();
	}

	public void putTableData(String name, TableData tableData) {
		// A second put under the same name replaces the earlier table data.
		tableDataMap.put(name, tableData);
	}

	/**
	 * The template's table data of that name, else the server's (config.xml).
	 */
	public TableData getTableData(String name) {
		TableData tableData = (TableData) tableDataMap.get(name);
		// A template entry hides a server entry of the same name.
		return tableData != null ? tableData : ConfigManager.getInstance().getTableData(name);
	}

	public PageWorkBook execute(Map parameterMap) {
		// The cast holds because executeInto returns the very book it was given.
		return (PageWorkBook) executeInto(new PageWorkBook(parameterMap), parameterMap);
	}

	public AnalyWorkBook execute4Analysis(Map parameterMap) {
		// AnalyRWorkBook extends PageWorkBook and implements AnalyWorkBook, so the returned object
		// passes both casts.
		return (AnalyWorkBook) executeInto(new AnalyRWorkBook(parameterMap), parameterMap);
	}

	/**
	 * Executed for editing: the same result as for analysis.
	 */
	public AnalyWorkBook execute4Edit(Map parameterMap) {
		return execute4Analysis(parameterMap);
	}

	/**
	 * Fills the given result book sheet by sheet, in order and under the same names. Every sheet
	 * must be a WorkSheet, or the cast throws ClassCastException.
	 */
	private PageWorkBook executeInto(PageWorkBook result, Map parameterMap) {
		// The result gets the same ReportExportAttr object, not a copy.
		result.setReportExportAttr(reportExportAttr);
		for (int i = 0; i < getReportCount(); i++) {
			result.addResultReport(getReportName(i), ((WorkSheet) getReport(i)).execute(parameterMap));
		}
		return result;
	}

	/**
	 * Only WorkSheet sheets are given a source; the cast of workBook holds because the base class
	 * passes this book, a TableDataSource.
	 */
	protected void setWorkBook(Report report, FineBook workBook) {
		if (report instanceof WorkSheet) {
			((WorkSheet) report).setTableDataSource((TableDataSource) workBook);
		}
	}

	public void readXML(XMLableReader reader) {
		// The base class takes Report children; the checks below each look at the same node
		// independently.
		super.readXML(reader);
		if (reader.isChildNode() && "ReportExportAttr".equals(reader.getTagName())) {
			// the Word export attribute: whether the pages are exported as one table a sheet
			WordExportAttr wordExportAttr = new WordExportAttr();
			// A missing attribute reads as false.
			wordExportAttr.setExportAsTable(reader.getAttrAsBoolean("exportAsTable", false));
			// A later ReportExportAttr tag replaces an earlier one; only its Word part is kept.
			reportExportAttr = new ReportExportAttr();
			reportExportAttr.setWordExportAttr(wordExportAttr);
		}
		if (reader.isChildNode() && "TableDataMap".equals(reader.getTagName())) {
			// Nested reader for the TableData children; its writeXML and clone do nothing and
			// exist only to satisfy XMLable.
			reader.readXMLObject(new XMLable() {
				public void readXML(XMLableReader r) {
					if (r.isChildNode() && "TableData".equals(r.getTagName())) {
						String name = r.getAttrAsString("name", null);
						// The table data is built from the tag's class attribute; null means it
						// could not be made, and the entry is skipped.
						TableData tableData = (TableData) GeneralXMLTools.readXMLable(r);
						if (tableData != null) {
							putTableData(name, tableData);
						}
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

	public void writeXML(XMLPrintWriter writer) {
		// Written only when both parts exist, the same shape readXML expects.
		if (reportExportAttr != null && reportExportAttr.getWordExportAttr() != null) {
			writer.startTAG("ReportExportAttr").attr("exportAsTable", reportExportAttr.getWordExportAttr().isExportAsTable()).end();
		}
		// The TableDataMap tag is always written, even when the map is empty.
		writer.startTAG("TableDataMap");
		Iterator it = tableDataMap.keySet().iterator();
		while (it.hasNext()) {
			String name = (String) it.next();
			Object tableData = tableDataMap.get(name);
			// The class attribute is what readXML uses to rebuild the table data.
			writer.startTAG("TableData").attr("name", name).attr("class", tableData.getClass().getName());
			((XMLable) tableData).writeXML(writer);
			writer.end();
		}
		writer.end();
		// Sheets are written last, after ReportExportAttr and TableDataMap.
		super.writeXML(writer);
	}

	public Object clone() throws CloneNotSupportedException {
		WorkBook book = (WorkBook) super.clone();
		// A new map, so a put on the clone leaves the original alone; the TableData objects and
		// the export attribute are still shared.
		book.tableDataMap = new LinkedHashMap(tableDataMap);
		return book;
	}
}

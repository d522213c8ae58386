package com.fr.main;

import com.fr.general.xml.GeneralXMLTools;
import com.fr.report.Report;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheets with their names, read and written as {@code <Report class="..." name="...">...</Report>}
 * children.
 */
public abstract class AbstractFineBook implements FineBook, XMLable {
	private List reports = new ArrayList();
	private List names = new ArrayList();

	private static final ReportWriter DEFAULT_WRITER = new ReportWriter() {
		public void writeReport(XMLPrintWriter writer, Report report, String reportName) {
			writer.startTAG("Report").attr("class", report.getClass().getName());
			if (reportName != null) {
				writer.attr("name", reportName);
			}
			((XMLable) report).writeXML(writer);
			writer.end();
		}
	};

	public AbstractFineBook() {
	}

	/**
	 * Puts the report in at the index.
	 */
	public void addReport(int index, String name, Report report) {
		reports.add(index, report);
		names.add(index, name);
		setWorkBook(report, this);
	}

	/**
	 * Adds the report after the others.
	 */
	public void addReport(String name, Report report) {
		addReport(reports.size(), name, report);
	}

	public Report getReport(int index) {
		return (Report) reports.get(index);
	}

	public String getReportName(int index) {
		return (String) names.get(index);
	}

	public int getReportCount() {
		return reports.size();
	}

	/**
	 * Reads each Report child: a report of its class attribute (one that cannot be made is logged
	 * and left out).
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode() && "Report".equals(reader.getTagName())) {
			String name = reader.getAttrAsString("name", null);
			Report report = (Report) GeneralXMLTools.readXMLable(reader);
			if (report != null) {
				addReport(name, report);
			}
		}
	}

	/**
	 * Tells the report which book it belongs to.
	 */
	protected abstract void setWorkBook(Report report, FineBook workBook);

	public void writeXML(XMLPrintWriter writer) {
		writeXML(writer, DEFAULT_WRITER);
	}

	public void writeXML(XMLPrintWriter writer, AbstractFineBook.ReportWriter reportWriter) {
		for (int i = 0; i < reports.size(); i++) {
			reportWriter.writeReport(writer, getReport(i), getReportName(i));
		}
	}

	public Object clone() throws CloneNotSupportedException {
		AbstractFineBook book = (AbstractFineBook) super.clone();
		book.reports = new ArrayList(reports);
		book.names = new ArrayList(names);
		return book;
	}

	/**
	 * Writes one report of the book.
	 */
	public interface ReportWriter {
		void writeReport(XMLPrintWriter writer, Report report, String reportName);
	}
}

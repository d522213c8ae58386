package com.fr.main;

import com.fr.main.AbstractFineBook.ReportWriter;
import com.fr.report.Report;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public abstract class AbstractFineBook {
	public AbstractFineBook() {
	}

	public void addReport(int arg0, String arg1, Report arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void addReport(String arg0, Report arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Report getReport(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getReportCount() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void readXML(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	protected void setWorkBook(Report arg0, FineBook arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void writeXML(XMLPrintWriter arg0, AbstractFineBook.ReportWriter arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public interface ReportWriter {
		void writeReport(XMLPrintWriter arg0, Report arg1, String arg2);
	}
}

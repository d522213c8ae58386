package com.fr.main.analysis;

import com.fr.main.page.PageWorkBook;
import com.fr.stable.xml.XMLPrintWriter;

import java.io.OutputStream;
import java.util.Map;

/**
 * An analysis result workbook; its file is the .cpr, the book's XML under a WorkBook tag.
 */
public class AnalyRWorkBook extends PageWorkBook implements AnalyWorkBook {
	public AnalyRWorkBook() {
	}

	public AnalyRWorkBook(Map executeParamMap) {
		super(executeParamMap);
	}

	/**
	 * Writes the .cpr to the stream (left open).
	 */
	public void export(OutputStream out) {
		XMLPrintWriter writer = XMLPrintWriter.create(out);
		writer.startTAG("WorkBook");
		writeXML(writer);
		writer.end();
		writer.flush();
	}
}

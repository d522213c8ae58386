/*
 * Wraps an analysis workbook as an ad hoc result file with suffix ".cpr"; save casts the workbook
 * to AnalyRWorkBook and exports it to the stream, and throws when the workbook is null.
 */
package com.fr.fs.adhoc;

import com.fr.main.analysis.AnalyRWorkBook;
import com.fr.main.analysis.AnalyWorkBook;

import java.io.OutputStream;

public class ADHOCResultReport extends ADHOCFile {
	public static final String SUFFIXNAME = ".cpr";
	public static final int TYPE = 0;
	private AnalyWorkBook result;

	protected void save(OutputStream out) throws Exception {
		if(this.result != null) {
			((AnalyRWorkBook)this.result).export(out);
		} else {
			throw new RuntimeException("report is null");
		}
	}

	public ADHOCResultReport(AnalyWorkBook result) {
		this.result = result;
	}

	public String getSuffix() {
		return SUFFIXNAME;
	}
}

package com.fr.fs.adhoc.output;

import com.fr.fs.adhoc.ADHOCFile;

public class ADHOCReportOutput {
	public static long saveADHOCReport(ADHOCFile arg0, long arg1, String arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

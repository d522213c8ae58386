package com.fr.io.core;

import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.ReportPageProvider;

public class ExporterUtils {
	public static ClippedPageProvider support(ReportPageProvider arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

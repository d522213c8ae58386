package com.fr.io.core;

import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.ReportPageProvider;

public class ExporterUtils {
	/**
	 * @param page 页面
	 * @return the page's clipped cells, or null when there is no page or it has none
	 */
	public static ClippedPageProvider support(ReportPageProvider page) {
		return page == null ? null : page.getDefaultPage();
	}
}

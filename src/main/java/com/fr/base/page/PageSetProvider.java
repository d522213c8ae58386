/*
 * Pages read by index and counted, releasable, and traversable for export.
 */
package com.fr.base.page;

public interface PageSetProvider {
	ReportPageProvider getPage(int index);

	void release();

	int size();

	PageSetProvider traverse4Export();
}

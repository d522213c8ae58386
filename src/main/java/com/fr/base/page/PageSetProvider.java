package com.fr.base.page;

public interface PageSetProvider {
	ReportPageProvider getPage(int arg0);

	void release();

	int size();

	PageSetProvider traverse4Export();
}

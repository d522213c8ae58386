package com.fr.report.page;

import com.fr.base.page.PageSetProvider;
import com.fr.base.page.ReportPageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one result sheet, in order.
 */
public class PageSet implements PageSetProvider {
	private List pages;

	public PageSet(List pages) {
		this.pages = pages;
	}

	/**
	 * The page at the index, or null past the end.
	 */
	public ReportPageProvider getPage(int index) {
		return index >= 0 && index < pages.size() ? (ReportPageProvider) pages.get(index) : null;
	}

	/**
	 * Lets the pages go; the set is empty afterwards.
	 */
	public void release() {
		pages = new ArrayList();
	}

	public int size() {
		return pages.size();
	}

	/**
	 * The pages are all made already, so the set serves export as it is.
	 */
	public PageSetProvider traverse4Export() {
		return this;
	}
}

package com.fr.report.page;

import com.fr.base.page.PageSetChainProvider;
import com.fr.base.page.PageSetProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.cache.list.IntList;

/**
 * The page sets of a workbook's sheets as one set. Pages are numbered through the whole chain
 * when cumulatePageNumber holds, else from 1 in every sheet.
 */
public class PageSetChain implements PageSetChainProvider {
	private PageSetProvider[] pageSets;
	private IntList starts = new IntList();
	private int size;

	public PageSetChain(PageSetProvider[] pageSets, boolean cumulatePageNumber) {
		this.pageSets = pageSets;
		for (int i = 0; i < pageSets.length; i++) {
			starts.add(size);
			size += pageSets[i].size();
		}
		for (int i = 0; i < pageSets.length; i++) {
			for (int j = 0; j < pageSets[i].size(); j++) {
				ReportPageProvider page = pageSets[i].getPage(j);
				page.setCurrentPageNumber(cumulatePageNumber ? starts.get(i) + j + 1 : j + 1);
				page.setTotalPages(cumulatePageNumber ? size : pageSets[i].size());
			}
		}
	}

	/**
	 * The index of the first page of each sheet.
	 */
	public IntList getChainPageInfo() {
		return starts;
	}

	public ReportPageProvider getPage(int index) {
		for (int i = pageSets.length - 1; i >= 0; i--) {
			if (index >= starts.get(i)) {
				return pageSets[i].getPage(index - starts.get(i));
			}
		}
		return null;
	}

	public void release() {
		for (int i = 0; i < pageSets.length; i++) {
			pageSets[i].release();
		}
		size = 0;
	}

	public int size() {
		return size;
	}

	public PageSetProvider traverse4Export() {
		return this;
	}
}

package com.fr.report;

import com.fr.base.page.ReportPageAttrProvider;

/**
 * The rows repeated at the top of every page; from -1 (the default) repeats nothing.
 */
public class ReportPageAttr implements ReportPageAttrProvider, Cloneable {
	private int repeatHeaderRowFrom = -1;
	private int repeatHeaderRowTo = -1;

	public int getRepeatHeaderRowFrom() {
		return repeatHeaderRowFrom;
	}

	public int getRepeatHeaderRowTo() {
		return repeatHeaderRowTo;
	}

	public boolean isUnUsed() {
		return repeatHeaderRowFrom < 0 || repeatHeaderRowTo < repeatHeaderRowFrom;
	}
}

package com.fr.io.core;

import com.fr.base.page.ReportPageProvider;
import java.util.Iterator;

public abstract class ExcelCellIterator implements Iterator {
	protected int current_page_y;

	protected int maxX;

	protected int maxY;

	protected Object next;

	public ExcelCellIterator() {
	}

	protected abstract void findNext();

	public boolean hasNext() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void init() {
		throw new UnsupportedOperationException("SKELETON");
	}

	protected abstract void initial_varibles_by_constructor();

	protected abstract int initial_x_checklast_size();

	public boolean iteratePageArray(ReportPageProvider[] arg0, int arg1, boolean arg2, int arg3, int arg4) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object next() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

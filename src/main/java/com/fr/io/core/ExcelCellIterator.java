package com.fr.io.core;

import com.fr.base.Style;
import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.CellGUIAttr;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Goes through the cells of a block of pages, one row of pages after another, each page from left
 * to right. A cell is moved from its page to its place in the block: below the rows of the page
 * rows above and right of the columns of the pages to its left in the first page row.
 */
public abstract class ExcelCellIterator implements Iterator {
	protected int current_page_y;

	protected int maxX;

	protected int maxY;

	protected Object next;

	private int[] columnOffsets;
	private int rowOffset;
	private int currentPageX;
	private Iterator pageCells;

	public ExcelCellIterator() {
	}

	/**
	 * Finds the next cell and puts it in <code>next</code>, or null when there is none.
	 */
	protected abstract void findNext();

	public boolean hasNext() {
		return next != null;
	}

	/**
	 * Sets the bounds, then finds the first cell.
	 */
	public void init() {
		initial_varibles_by_constructor();
		columnOffsets = new int[initial_x_checklast_size()];
		findNext();
	}

	/**
	 * Sets maxX and maxY, the last page column and page row.
	 */
	protected abstract void initial_varibles_by_constructor();

	/**
	 * @return the number of page columns
	 */
	protected abstract int initial_x_checklast_size();

	/**
	 * Puts the next cell of the row of pages (pages startX to maxX) in <code>next</code>, moved to
	 * its place in the block when shift is set, and resumes there on the next call.
	 *
	 * @return false when the row has no more cells; the next row of pages then starts below it
	 */
	public boolean iteratePageArray(ReportPageProvider[] pages, int startX, boolean shift, int maxX, int maxY) {
		if (current_page_y > maxY) {
			return false;
		}
		while (true) {
			if (pageCells != null && pageCells.hasNext()) {
				CellElement ce = (CellElement) pageCells.next();
				next = shift ? new MovedCellElement(ce, columnOffsets[currentPageX], rowOffset) : ce;
				return true;
			}
			currentPageX = pageCells == null ? startX : currentPageX + 1;
			if (currentPageX > maxX) {
				ClippedPageProvider first = ExporterUtils.support(pages[startX]);
				rowOffset += first == null ? 0 : first.getRowCount();
				pageCells = null;
				return false;
			}
			ClippedPageProvider page = ExporterUtils.support(pages[currentPageX]);
			if (current_page_y == 0 && currentPageX + 1 < columnOffsets.length) {
				columnOffsets[currentPageX + 1] = columnOffsets[currentPageX] + (page == null ? 0 : page.getColumnCount());
			}
			pageCells = page == null ? Collections.EMPTY_LIST.iterator() : page.cellIterator();
		}
	}

	public Object next() {
		if (next == null) {
			throw new NoSuchElementException();
		}
		Object cell = next;
		findNext();
		return cell;
	}

	/**
	 * A page's cell at its place in the block.
	 */
	private static class MovedCellElement implements CellElement {
		private CellElement ce;
		private int column;
		private int row;

		MovedCellElement(CellElement ce, int columnOffset, int rowOffset) {
			this.ce = ce;
			this.column = ce.getColumn() + columnOffset;
			this.row = ce.getRow() + rowOffset;
		}

		public CellGUIAttr getCellGUIAttr() {
			return ce.getCellGUIAttr();
		}

		public int getColumn() {
			return column;
		}

		public int getColumnSpan() {
			return ce.getColumnSpan();
		}

		public int getRow() {
			return row;
		}

		public int getRowSpan() {
			return ce.getRowSpan();
		}

		public Object getShowValue() {
			return ce.getShowValue();
		}

		public Style getStyle() {
			return ce.getStyle();
		}

		public Object getValue() {
			return ce.getValue();
		}
	}
}

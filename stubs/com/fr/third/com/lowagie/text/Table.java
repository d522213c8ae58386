package com.fr.third.com.lowagie.text;

import com.lowagie.text.BadElementException;

public class Table extends com.lowagie.text.Table {
	public Table(int columns, int rows) throws BadElementException {
		super(columns, rows);
	}

	public Row getRow(int index) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

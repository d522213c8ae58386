package com.fr.stable;

public class ColumnRow implements ColumnRowRelated {
	public static ColumnRow valueOf(int arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ColumnRow[] getRelatedColumnRows() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

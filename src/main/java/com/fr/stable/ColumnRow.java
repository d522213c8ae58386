/*
 * A cell position as a zero-based column and row, read from and written as names like "AB12".
 */
package com.fr.stable;

/**
 * A cell position: column and row from 0, written as "A1".
 */
public class ColumnRow implements ColumnRowRelated {
	private int column;
	private int row;

	private ColumnRow(int column, int row) {
		this.column = column;
		this.row = row;
	}

	public static ColumnRow valueOf(int column, int row) {
		return new ColumnRow(column, row);
	}

	/**
	 * Parses "A1", "AB12" (case-insensitive); null when the text is no cell name.
	 */
	public static ColumnRow valueOf(String name) {
		// Rejects row 0 and leading zeros: "A0" and "A01" give null.
		if (name == null || !name.matches("[A-Za-z]+[1-9][0-9]*")) {
			return null;
		}
		int i = 0;
		int column = 0;
		while (Character.isLetter(name.charAt(i))) {
			// Letters are base-26 digits from 1 to 26: "AB" gives 1*26+2 = 28, stored as column
			// 27.
			column = column * 26 + Character.toUpperCase(name.charAt(i)) - 'A' + 1;
			i++;
		}
		return new ColumnRow(column - 1, Integer.parseInt(name.substring(i)) - 1);
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public ColumnRow[] getRelatedColumnRows() {
		return new ColumnRow[]{this};
	}

	public boolean equals(Object o) {
		return o instanceof ColumnRow && ((ColumnRow) o).column == column && ((ColumnRow) o).row == row;
	}

	public int hashCode() {
		return column * 31 + row;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Reverses the parse: column 27 gives c=28, (28-1)%26 = 1, so "B"; then c = 27/26 = 1, so
		// "A"; the result is "AB".
		for (int c = column + 1; c > 0; c = (c - 1) / 26) {
			sb.insert(0, (char) ('A' + (c - 1) % 26));
		}
		return sb.append(row + 1).toString();
	}
}

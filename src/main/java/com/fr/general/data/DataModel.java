/*
 * Defines read access to tabular data by column and row index, plus release to free what backs it.
 * EMPTY_DATAMODEL is a shared instance with no columns and no rows.
 */
package com.fr.general.data;

/**
 * Rows of values under named columns.
 */
public interface DataModel {
	/**
	 * No columns, no rows.
	 */
	static final DataModel EMPTY_DATAMODEL = new DataModel() {
		public int getColumnCount() {
			return 0;
		}

		// Every column index is out of range here, so each lookup throws rather than returning
		// null.
		public String getColumnName(int column) throws TableDataException {
			throw new TableDataException("No column " + column);
		}

		public int getRowCount() {
			return 0;
		}

		public Object getValueAt(int row, int column) throws TableDataException {
			throw new TableDataException("No row " + row);
		}

		// hasRow lets callers probe a row without knowing the count; here every row is absent.
		public boolean hasRow(int row) {
			return false;
		}

		public void release() {
		}
	};

	int getColumnCount() throws TableDataException;

	String getColumnName(int column) throws TableDataException;

	int getRowCount() throws TableDataException;

	Object getValueAt(int row, int column) throws TableDataException;

	boolean hasRow(int row) throws TableDataException;

	void release() throws Exception;
}

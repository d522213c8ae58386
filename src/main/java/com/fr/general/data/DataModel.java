package com.fr.general.data;

public interface DataModel {
	static final DataModel EMPTY_DATAMODEL = null;

	int getColumnCount() throws TableDataException;

	String getColumnName(int arg0) throws TableDataException;

	int getRowCount() throws TableDataException;

	Object getValueAt(int arg0, int arg1) throws TableDataException;

	boolean hasRow(int arg0) throws TableDataException;

	void release() throws Exception;
}

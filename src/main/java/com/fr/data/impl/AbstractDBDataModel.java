package com.fr.data.impl;

import com.fr.base.FRContext;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * The rows of a query, read on first use; subclasses keep them.
 */
public abstract class AbstractDBDataModel implements DataModel {
	protected Connection database;
	protected String sql;
	private String[] columnNames;
	private int rowCount;

	protected AbstractDBDataModel(Connection database, String sql) {
		this.database = database;
		this.sql = sql;
	}

	/**
	 * The number of rows the query gives, counted by the database without reading them; -1
	 * when it cannot be counted.
	 */
	public int shortcutGetRowCount() {
		java.sql.Connection conn = null;
		try {
			conn = database.createConnection();
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM (" + sql + ") T");
			return rs.next() ? rs.getInt(1) : -1;
		} catch (Exception e) {
			FRContext.getLogger().error(e.getMessage(), e);
			return -1;
		} finally {
			close(conn);
		}
	}

	/**
	 * Keeps one row of the result.
	 */
	protected abstract void addRow(Object[] row) throws Exception;

	/**
	 * One kept row.
	 */
	protected abstract Object[] getRow(int row) throws Exception;

	/**
	 * Runs the query once and hands each row to addRow.
	 */
	protected synchronized void load() throws TableDataException {
		if (columnNames != null) {
			return;
		}
		java.sql.Connection conn = null;
		try {
			conn = database.createConnection();
			ResultSet rs = conn.createStatement().executeQuery(sql);
			ResultSetMetaData meta = rs.getMetaData();
			String[] names = new String[meta.getColumnCount()];
			for (int i = 0; i < names.length; i++) {
				names[i] = meta.getColumnLabel(i + 1);
			}
			rowCount = 0;
			while (rs.next()) {
				Object[] row = new Object[names.length];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				addRow(row);
				rowCount++;
			}
			columnNames = names;
		} catch (Exception e) {
			throw new TableDataException(e.getMessage(), e);
		} finally {
			close(conn);
		}
	}

	/**
	 * Forgets the rows; the next use reads them again.
	 */
	protected synchronized void unload() {
		columnNames = null;
		rowCount = 0;
	}

	public int getColumnCount() throws TableDataException {
		load();
		return columnNames.length;
	}

	public String getColumnName(int column) throws TableDataException {
		load();
		return columnNames[column];
	}

	public int getRowCount() throws TableDataException {
		load();
		return rowCount;
	}

	public Object getValueAt(int row, int column) throws TableDataException {
		if (!hasRow(row)) {
			throw new TableDataException("No row " + row);
		}
		try {
			return getRow(row)[column];
		} catch (TableDataException e) {
			throw e;
		} catch (Exception e) {
			throw new TableDataException(e.getMessage(), e);
		}
	}

	public boolean hasRow(int row) throws TableDataException {
		return row >= 0 && row < getRowCount();
	}

	private static void close(java.sql.Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (Exception e) {
				FRContext.getLogger().error(e.getMessage(), e);
			}
		}
	}
}

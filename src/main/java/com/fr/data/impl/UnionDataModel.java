package com.fr.data.impl;

import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;

import java.util.List;

/**
 * The rows of several data models one after another, under the columns of the first.
 */
public class UnionDataModel implements DataModel {
	private List models;

	public UnionDataModel(List models) {
		this.models = models;
	}

	public int getColumnCount() throws TableDataException {
		return models.isEmpty() ? 0 : model(0).getColumnCount();
	}

	public String getColumnName(int column) throws TableDataException {
		if (models.isEmpty()) {
			throw new TableDataException("No column " + column);
		}
		return model(0).getColumnName(column);
	}

	public int getRowCount() throws TableDataException {
		int count = 0;
		for (int i = 0; i < models.size(); i++) {
			count += model(i).getRowCount();
		}
		return count;
	}

	/**
	 * The value in the model that holds the row; null where that model has fewer columns.
	 */
	public Object getValueAt(int row, int column) throws TableDataException {
		for (int i = 0; i < models.size(); i++) {
			int count = model(i).getRowCount();
			if (row < count) {
				return column < model(i).getColumnCount() ? model(i).getValueAt(row, column) : null;
			}
			row -= count;
		}
		throw new TableDataException("No row " + row);
	}

	public boolean hasRow(int row) throws TableDataException {
		return row >= 0 && row < getRowCount();
	}

	public void release() throws Exception {
		for (int i = 0; i < models.size(); i++) {
			model(i).release();
		}
	}

	private DataModel model(int i) {
		return (DataModel) models.get(i);
	}
}

package com.fr.data.impl;

import com.fr.general.data.DataModel;
import java.util.List;

public class UnionDataModel implements DataModel {
	public UnionDataModel(List arg0) {
	}

	public int getColumnCount() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getColumnName(int columnIndex) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getRowCount() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean hasRow(int rowIndex) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void release() throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.base;

import com.fr.general.data.DataModel;
import com.fr.script.Calculator;

/**
 * A source of rows.
 */
public interface TableData {
	/**
	 * Table data without rows.
	 */
	static final TableData EMPTY_TABLEDATA = new TableData() {
		public DataModel createDataModel(Calculator calculator) {
			return DataModel.EMPTY_DATAMODEL;
		}
	};

	/**
	 * The rows, with parameters taken from the calculator.
	 */
	DataModel createDataModel(Calculator calculator);
}

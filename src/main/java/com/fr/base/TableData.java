package com.fr.base;

import com.fr.general.data.DataModel;
import com.fr.script.Calculator;

public interface TableData {
	static final TableData EMPTY_TABLEDATA = null;

	DataModel createDataModel(Calculator arg0);
}

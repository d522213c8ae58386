package com.fr.data;

import com.fr.base.TableData;

/**
 * Where table data are found by name (a template workbook).
 */
public interface TableDataSource {
	/**
	 * The table data of that name, or null.
	 */
	TableData getTableData(String name);
}

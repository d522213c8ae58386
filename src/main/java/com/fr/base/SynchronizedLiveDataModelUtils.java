package com.fr.base;

import com.fr.data.impl.DBTableData;
import com.fr.general.data.DataModel;

/**
 * How the data model of a DBTableData is made: by the creator set for the current thread's
 * execution, else a cached model (in memory or on disk by the table data's row limit).
 */
public class SynchronizedLiveDataModelUtils {
	private static final ThreadLocal SHEET_EXECUTER = new ThreadLocal();

	public static DataModel createDefaultDBDataModel(DBTableData tableData, String sql) {
		return DBTableData.createCacheableDBResultSet(tableData.getDatabase(), sql, tableData.getMaxMemRowCount());
	}

	/**
	 * The creator set for this thread, or null.
	 */
	public static SynchronizedLiveDataModelUtils.DataModelCreator getSheetExecuter() {
		return (DataModelCreator) SHEET_EXECUTER.get();
	}

	public static void setSheetExecuter(DataModelCreator creator) {
		SHEET_EXECUTER.set(creator);
	}

	public interface DataModelCreator {
		DataModel createDBDataModel(DBTableData tableData, String sql);
	}
}

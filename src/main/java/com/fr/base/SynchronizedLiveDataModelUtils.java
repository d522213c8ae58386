package com.fr.base;

import com.fr.base.SynchronizedLiveDataModelUtils.DataModelCreator;
import com.fr.data.impl.DBTableData;
import com.fr.general.data.DataModel;

public class SynchronizedLiveDataModelUtils {
	public static DataModel createDefaultDBDataModel(DBTableData arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static SynchronizedLiveDataModelUtils.DataModelCreator getSheetExecuter() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static class DataModelCreator {
		public DataModel createDBDataModel(DBTableData arg0, String arg1) {
			throw new UnsupportedOperationException("SKELETON");
		}
	}
}

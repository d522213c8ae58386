package com.fr.log;

import com.fr.general.DeclareRecordType;
import com.fr.main.TemplateWorkBook;
import com.fr.main.result.ResultWorkBook;
import java.util.Map;

public class LogUtils {
	public static ResultWorkBook executeAndLogRecord(TemplateWorkBook arg0, String arg1, Map arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void recordAccessNoExecuteInfo(String arg0, DeclareRecordType arg1, String arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

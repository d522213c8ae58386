package com.fr.log;

import com.fr.base.FRContext;
import com.fr.general.DeclareRecordType;
import com.fr.general.FRLogger;
import com.fr.main.TemplateWorkBook;
import com.fr.main.result.ResultWorkBook;

import java.util.Map;

/**
 * Records report executions and accesses in the server log.
 */
public class LogUtils {
	/**
	 * Executes the template with the parameters and logs the execution with its time.
	 */
	public static ResultWorkBook executeAndLogRecord(TemplateWorkBook template, String bookPath, Map paraMap) {
		long start = System.currentTimeMillis();
		ResultWorkBook result = template.execute(paraMap);
		FRContext.getLogger().info("[Execute] " + bookPath + " [" + DeclareRecordType.EXECUTE_TYPE_PAGE + "] {"
				+ FRLogger.createParamString(paraMap) + "} " + (System.currentTimeMillis() - start) + "ms");
		return result;
	}

	/**
	 * Logs an access served without executing the report.
	 */
	public static void recordAccessNoExecuteInfo(String bookPath, DeclareRecordType type, String paramString) {
		FRContext.getLogger().info("[Access] " + bookPath + " [" + type + "] {" + paramString + "}");
	}
}

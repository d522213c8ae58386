/*
 * Holds one report request's parameters and lazily computes its ResultWorkBook, keeping it only
 * through a soft reference so the garbage collector may drop it and a later call recomputes it.
 * Each instance gets an id at construction.
 */
package com.fr.web.cache;

import com.fr.general.DeclareRecordType;
import com.fr.general.FRLogger;
import com.fr.log.LogUtils;
import com.fr.main.TemplateWorkBook;
import com.fr.main.result.ResultWorkBook;
import com.fr.web.core.MatchMapContainer;

import java.lang.ref.SoftReference;
import java.util.Map;

public class ReportCache extends MatchMapContainer {
    private String id;
    private ReportEntry reportEntry;
    /**
     * Volatile so the unlocked first read sees a reference set inside the synchronized block.
     */
    private volatile SoftReference reference;
    /**
     * Stays -1 until getResultWorkBook first takes the slow path.
     */
    private long createTime = -1;

    public ReportCache(ReportEntry reportEntry, Map parameterMap) {
        super(parameterMap);
        this.reportEntry = reportEntry;
        id = ReportCacheIdGenerator.getId();
    }

    public long createTime(){
        return createTime;
    }

    public ResultWorkBook getResultWorkBook(TemplateWorkBook template) {
        ResultWorkBook result = null;
        if (reference != null) {
            result = (ResultWorkBook) reference.get();
        }
        if (result == null) {
            synchronized (this) {
                // Checks again under the lock so only the first of several racing threads executes
                // the template.
                if (reference != null) {
                    result = (ResultWorkBook) reference.get();
                }
                if (result == null) {
                    result = LogUtils.executeAndLogRecord(template, reportEntry.getBookPath(), paraMap);
                    reference = new SoftReference(result);
                }
            }
            // Set whenever the slow path ran, even if another thread did the computing.
            createTime = System.currentTimeMillis();
            return result;
        } else {
            // A cache hit only logs a page-type access.
            LogUtils.recordAccessNoExecuteInfo(reportEntry.getBookPath(), DeclareRecordType.EXECUTE_TYPE_PAGE, FRLogger.createParamString(paraMap));
            return result;
        }
    }

    public String getId() {
        return id;
    }
}

/*
 * Wraps a one-cell workbook in a template whose execute counts its calls, and captures the
 * messages logged under com.fr. It checks that ReportCache executes only on the first request and
 * returns the same result book afterwards. The log must hold an Execute line followed by an Access
 * line.
 */
package com.fr.web.cache;

import com.fr.main.TemplateWorkBook;
import com.fr.main.analysis.AnalyWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.Report;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.*;

/**
 * The cache executes the template once and then serves the kept book, logging both.
 */
public class ReportCacheTest {
	@Test
	public void executesOnceThenServesTheCachedBook() {
		final WorkBook book = new WorkBook();
		WorkSheet sheet = new WorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, "x"));
		book.addReport("s", sheet);
		// A one-element array so the anonymous class can increment the count.
		final int[] runs = new int[1];
		// Only execute is counted; the other methods pass straight to the real book.
		TemplateWorkBook counting = new TemplateWorkBook() {
			public PageWorkBook execute(Map map) {
				runs[0]++;
				return book.execute(map);
			}

			public AnalyWorkBook execute4Analysis(Map map) {
				return book.execute4Analysis(map);
			}

			public Report getReport(int index) {
				return book.getReport(index);
			}
		};
		final List log = new ArrayList();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// A handler on com.fr also receives records from its child loggers. It is removed in
		// finally so later tests do not add to this list.
		Logger.getLogger("com.fr").addHandler(handler);
		try {
			ReportCache cache = new ReportCache(new ReportEntry("a.cpt"), Collections.singletonMap("p", "1"));
			// -1 means no book has been executed and cached yet.
			assertEquals(-1, cache.createTime());
			ResultWorkBook first = cache.getResultWorkBook(counting);
			assertTrue(cache.createTime() > 0);
			// The same instance comes back, and runs stays at 1, so the second call did not
			// execute again.
			assertSame(first, cache.getResultWorkBook(counting));
			assertEquals(1, runs[0]);
			// The Execute message starts with the template path, the page mode and the parameter
			// map, and may carry more text after them. The Access message must match exactly.
			assertTrue(log.get(0).toString().startsWith("[Execute] a.cpt [page] {p=1}"));
			assertEquals("[Access] a.cpt [page] {p=1}", log.get(1));
		} finally {
			Logger.getLogger("com.fr").removeHandler(handler);
		}
	}
}

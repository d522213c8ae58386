/*
 * Runs the report engine end to end: a template over an H2 table is built in code, written to a
 * reportlets folder, read back through the reportlet resolver, executed with parameters, paged,
 * round-tripped and served over HTTP. engine starts the engine module once for the class, template
 * and params give each test the same template and parameters, and value reads a cell's value as
 * text. Two tests point the current env at a fresh temp folder, so a test that needs the env sets
 * it itself rather than counting on an earlier one.
 */
package com.fr.report;

import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.LocalEnv;
import com.fr.base.page.PageSetChainProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.DBTableDataTest;
import com.fr.main.TemplateWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.report.module.EngineModuleResolverFactory;
import com.fr.report.page.ClippedPage;
import com.fr.report.page.PageRWorkSheet;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.unit.INCH;
import com.fr.web.TestServer;
import com.fr.web.WebletException;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * A template on H2 read from the reportlets folder, executed, paged, written and shown.
 */
public class ReportEngineTest {
	@BeforeClass
	public static void engine() {
		new com.fr.module.TopModule() {
		}.start();
	}

	/**
	 * A1 "Name", B1 =$min*2, A2/B2 data columns down (T: 1 a, 2 b, 3 c), A3 =1+2; column C takes a column rightward.
	 */
	static WorkBook template() throws Exception {
		WorkBook book = new WorkBook();
		// The query keeps rows with ID above min, in ID order; with min = 1 only b and c remain.
		book.putTableData("ds", new DBTableData(DBTableDataTest.h2("reportengine"), "SELECT NAME, ID FROM T WHERE ID > ${min} ORDER BY ID"));
		WorkSheet sheet = new WorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, "Name"));
		// B1 doubles min, so with min = 1 it reads 2.
		sheet.addCellElement(new DefaultTemplateCellElement(1, 0, new Formula("=$min*2")));
		sheet.addCellElement(new DefaultTemplateCellElement(0, 1, new DSColumn("ds", "name")));
		sheet.addCellElement(new DefaultTemplateCellElement(1, 1, new DSColumn("ds", "ID")));
		sheet.addCellElement(new DefaultTemplateCellElement(0, 2, new Formula("=1+2")));
		// C1 expands to the right: b and c fill C1 and D1, so D1's "end" moves to E1.
		DefaultTemplateCellElement right = new DefaultTemplateCellElement(2, 0, new DSColumn("ds", "NAME"));
		right.setCellExpandAttr(new CellExpandAttr(CellExpandAttr.RIGHT));
		sheet.addCellElement(right);
		sheet.addCellElement(new DefaultTemplateCellElement(3, 0, "end"));
		book.addReport("s1", sheet);
		return book;
	}

	static Map params() {
		// min is the only parameter the template reads; who is carried along, and the round trip
		// must keep both.
		Map map = new HashMap();
		map.put("min", "1");
		map.put("who", "x");
		return map;
	}

	static String value(ResultReport sheet, int column, int row) {
		CellElement ce = ((AbstractECReport) sheet).getCellElement(column, row);
		// Gives null for an empty cell or a cell with no value, and the value as text otherwise.
		return ce == null || ce.getValue() == null ? null : ce.getValue().toString();
	}

	@Test
	public void templateFromReportletsExecutesPagesAndReadsBack() throws Exception {
		File env = java.nio.file.Files.createTempDirectory("env").toFile();
		new File(env, "reportlets").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(env, "reportlets/t.cpt"));
		template().export(out);
		out.close();
		FRContext.setCurrentEnv(new LocalEnv(env.getPath(), "WebReport"));

		// The resolver reads t.cpt from the env just set; execute runs the query with min = 1.
		TemplateWorkBook tpl = EngineModuleResolverFactory.generateReportlet("t.cpt").createReport(null);
		PageWorkBook book = tpl.execute(params());
		ResultReport sheet = book.getResultReport(0);
		// A2 and B2 expand down to b 2 and c 3, pushing A3's formula to A4, where it reads 3.
		assertEquals("2", value(sheet, 1, 0));
		assertEquals("b", value(sheet, 0, 1));
		assertEquals("c", value(sheet, 0, 2));
		assertEquals("3", value(sheet, 1, 2));
		assertEquals("3", value(sheet, 0, 3));
		assertEquals("c", value(sheet, 3, 0));
		assertEquals("end", value(sheet, 4, 0));

		// Everything fits on one page of the default paper.
		PageSetChainProvider pages = book.generateReportPageSet(null);
		assertEquals(1, pages.size());
		ReportPageProvider page = pages.getPage(0);
		assertEquals(1, page.getTotalPages());
		Iterator it = ((ClippedPage) page.getDefaultPage()).cellIterator();
		StringBuffer sb = new StringBuffer();
		while (it.hasNext()) {
			sb.append(((CellElement) it.next()).getValue()).append(' ');
		}
		// The clipped page lists cells row by row: Name 2 b c end, then b 2, c 3, then 3.
		assertEquals("Name 2 b c end b 2 c 3 3 ", sb.toString());

		// After the round trip the result keeps its parameters and its sheet is again a
		// PageRWorkSheet.
		PageWorkBook back = (PageWorkBook) DBTableDataTest.roundTrip(book);
		assertEquals(params(), back.getExecuteParameters());
		assertEquals("c", value(back.getResultReport(0), 0, 2));
		assertTrue(back.getResultReport(0) instanceof PageRWorkSheet);
	}

	@Test
	public void cellReferencesAndAMissingTemplate() throws Exception {
		WorkBook book = template();
		WorkSheet sheet = (WorkSheet) book.getReport(0);
		sheet.addCellElement(new DefaultTemplateCellElement(5, 5, new Formula("=B1+A3")));
		// B1 = 2 plus A3 = 3 gives 5; the formula cell at F6 lands at G7 because the expansion
		// adds one row and one column before it.
		assertEquals("5", value(book.execute(params()).getResultReport(0), 6, 6));
		// H8 and I9 refer to each other, so execution throws with a message naming the circular
		// reference.
		sheet.addCellElement(new DefaultTemplateCellElement(7, 7, new Formula("=I9")));
		sheet.addCellElement(new DefaultTemplateCellElement(8, 8, new Formula("=H8+1")));
		try {
			book.execute(params());
			fail();
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().indexOf("Circular") != -1);
		}
		// A fresh, empty env holds no none.cpt, so createReport throws WebletException.
		FRContext.setCurrentEnv(new LocalEnv(java.nio.file.Files.createTempDirectory("env").toString(), "WebReport"));
		try {
			EngineModuleResolverFactory.generateReportlet("none.cpt").createReport(null);
			fail();
		} catch (WebletException expected) {
		}
	}

	@Test
	public void reportletRequestAnswersTheReportPage() throws Exception {
		TestServer server = new TestServer();
		// The server's config defines a connection to the named in-memory H2 database, kept open
		// across connections by DB_CLOSE_DELAY=-1, and a table data, people, giving each ID above
		// min times 10.
		server.write("resources/config.xml", "<Config><ConnectionMap><Connection name=\"h2\" class=\"com.fr.data.impl.JDBCDatabaseConnection\">"
				+ "<JDBCDatabaseAttr driver=\"org.h2.Driver\" url=\"jdbc:h2:mem:reportengine;DB_CLOSE_DELAY=-1\" user=\"sa\" password=\"\"/></Connection></ConnectionMap>"
				+ "<TableDataMap><TableData name=\"people\" class=\"com.fr.data.impl.DBTableData\"><Connection class=\"com.fr.data.impl.NameDatabaseConnection\">"
				+ "<DatabaseName>h2</DatabaseName></Connection><Query>SELECT ID * 10 AS N FROM T WHERE ID &gt; ${min}</Query></TableData></TableDataMap></Config>");
		server.start();
		try {
			WorkBook book = template();
			((WorkSheet) book.getReport(0)).addCellElement(new DefaultTemplateCellElement(0, 9, new DSColumn("people", "N")));
			// The template, with people's N column in A10, is written straight into the running
			// server's reportlets folder.
			FileOutputStream out = new FileOutputStream(new File(server.webInf, "reportlets/t.cpt"));
			book.export(out);
			out.close();
			String page = server.get("reportlet=t.cpt&min=1");
			assertTrue(page.indexOf("data-sessionid=") > 0);
			// With min = 1 the page shows b next to 2, and people turns IDs 2 and 3 into 20 and
			// 30.
			assertTrue(page.indexOf("<td>b</td><td>2</td>") > 0);
			assertTrue(page, page.indexOf(">20<") > 0 && page.indexOf(">30<") > 0);
		} finally {
			server.stop();
		}
	}

	@Test
	public void rowsThenColumnsSplitIntoNumberedPages() throws Exception {
		PageRWorkSheet sheet = new PageRWorkSheet();
		for (int i = 0; i < 30; i++) {
			// Cell i sits in row i and column i mod 12, a diagonal that wraps every 12 rows.
			sheet.addCellElement(new DefaultTemplateCellElement(i % 12, i, "v" + i));
		}
		ReportSettings small = new ReportSettings();
		small.setPaperSize(new INCH(4), new INCH(3));
		small.setMargin(new INCH(0.5f), new INCH(0.5f), new INCH(0.5f), new INCH(0.5f));
		// The clone gives the book a second, identical sheet.
		PageRWorkSheet other = (PageRWorkSheet) sheet.clone();
		PageWorkBook book = new PageWorkBook();
		book.addResultReport("a", sheet);
		book.addResultReport("b", other);
		PageSetChainProvider chain = book.generateReportPageSet(java.util.Arrays.asList(small, small));
		// 30 rows of 19px in 192px (2 inches): 10 a page, 3 row blocks; 12 columns of 72px in 288px: 4 a page.
		assertEquals(18, chain.size());
		// 3 row blocks x 3 column blocks make 9 pages per sheet and 18 for both; entry 1 of the
		// chain info is 9.
		assertEquals(9, chain.getChainPageInfo().get(1));
		ReportPageProvider second = chain.getPage(1);
		// Pages run down the rows first, so the second page is the second row block of the first
		// column block and holds rows 10 to 19.
		assertArrayEquals(new int[]{1, 2}, second.getXY());
		assertEquals(10, second.getDefaultPage().getRowCount());
		// Page index 10 belongs to sheet b but is numbered 11 of 18 across the whole chain.
		assertEquals(11, chain.getPage(10).getCurrentPageNumber());
		assertEquals(18, chain.getPage(10).getTotalPages());
		CellElement first = (CellElement) ((ClippedPage) second.getDefaultPage()).cellIterator().next();
		// v10 and v11 sit in columns 10 and 11, outside this column block, so the first cell is
		// v12 from row 12, renumbered to row 2.
		assertEquals("v12", first.getValue());
		assertEquals(2, first.getRow());
	}
}

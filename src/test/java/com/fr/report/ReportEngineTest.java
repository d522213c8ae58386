package com.fr.report;

import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.LocalEnv;
import com.fr.base.page.PageSetChainProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.data.impl.DBTableData;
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
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.TestServer;
import com.fr.web.WebletException;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * J14: a template on H2 read from the reportlets folder, executed, paged, written and shown.
 */
public class ReportEngineTest {
	private static final String URL = "jdbc:h2:mem:c1;DB_CLOSE_DELAY=-1";

	@BeforeClass
	public static void data() throws Exception {
		Connection conn = DriverManager.getConnection(URL, "sa", "");
		conn.createStatement().execute("CREATE TABLE T(NAME VARCHAR(20), SCORE INT)");
		conn.createStatement().execute("INSERT INTO T VALUES ('ann', 3), ('bob', 5), ('cy', 8)");
		conn.close();
		new com.fr.module.TopModule() {
		}.start();
	}

	/**
	 * A1 "Name", B1 =$min*2, A2/B2 data columns down, A3 =1+2; column C takes a column rightward.
	 */
	static WorkBook template() {
		WorkBook book = new WorkBook();
		book.putTableData("ds", new DBTableData("org.h2.Driver", URL, "sa", "",
				"SELECT NAME, SCORE FROM T WHERE SCORE > ${min} ORDER BY SCORE"));
		WorkSheet sheet = new WorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, "Name"));
		sheet.addCellElement(new DefaultTemplateCellElement(1, 0, new Formula("=$min*2")));
		sheet.addCellElement(new DefaultTemplateCellElement(0, 1, new DSColumn("ds", "name")));
		sheet.addCellElement(new DefaultTemplateCellElement(1, 1, new DSColumn("ds", "SCORE")));
		sheet.addCellElement(new DefaultTemplateCellElement(0, 2, new Formula("=1+2")));
		DefaultTemplateCellElement right = new DefaultTemplateCellElement(2, 0, new DSColumn("ds", "NAME"));
		right.setCellExpandAttr(new CellExpandAttr(CellExpandAttr.RIGHT));
		sheet.addCellElement(right);
		sheet.addCellElement(new DefaultTemplateCellElement(3, 0, "end"));
		book.addReport("s1", sheet);
		return book;
	}

	static Map params() {
		Map map = new HashMap();
		map.put("min", "4");
		map.put("who", "x");
		return map;
	}

	static String value(ResultReport sheet, int column, int row) {
		CellElement ce = ((AbstractECReport) sheet).getCellElement(column, row);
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

		TemplateWorkBook tpl = EngineModuleResolverFactory.generateReportlet("t.cpt").createReport(null);
		PageWorkBook book = tpl.execute(params());
		ResultReport sheet = book.getResultReport(0);
		assertEquals("8", value(sheet, 1, 0));
		assertEquals("bob", value(sheet, 0, 1));
		assertEquals("cy", value(sheet, 0, 2));
		assertEquals("8", value(sheet, 1, 2));
		assertEquals("3", value(sheet, 0, 3));
		assertEquals("cy", value(sheet, 3, 0));
		assertEquals("end", value(sheet, 4, 0));

		PageSetChainProvider pages = book.generateReportPageSet(null);
		assertEquals(1, pages.size());
		ReportPageProvider page = pages.getPage(0);
		assertEquals(1, page.getTotalPages());
		Iterator it = ((ClippedPage) page.getDefaultPage()).cellIterator();
		StringBuffer sb = new StringBuffer();
		while (it.hasNext()) {
			sb.append(((CellElement) it.next()).getValue()).append(' ');
		}
		assertEquals("Name 8 bob cy end bob 5 cy 8 3 ", sb.toString());

		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		XMLPrintWriter writer = XMLPrintWriter.create(xml);
		writer.startTAG("WorkBook");
		book.writeXML(writer);
		writer.end();
		writer.flush();
		PageWorkBook back = new PageWorkBook();
		XMLableReader.createXMLableReader(new ByteArrayInputStream(xml.toByteArray())).readXMLObject(back);
		assertEquals(params(), back.getExecuteParameters());
		assertEquals("cy", value(back.getResultReport(0), 0, 2));
		assertTrue(back.getResultReport(0) instanceof PageRWorkSheet);
	}

	@Test
	public void cellReferencesAndAMissingTemplate() throws Exception {
		WorkBook book = template();
		WorkSheet sheet = (WorkSheet) book.getReport(0);
		sheet.addCellElement(new DefaultTemplateCellElement(5, 5, new Formula("=B1+A3")));
		assertEquals("11", value(book.execute(params()).getResultReport(0), 6, 6));
		FRContext.setCurrentEnv(new LocalEnv(java.nio.file.Files.createTempDirectory("env").toString(), "WebReport"));
		try {
			EngineModuleResolverFactory.generateReportlet("none.cpt").createReport(null);
			fail();
		} catch (WebletException expected) {
		}
	}

	@Test
	public void reportletRequestAnswersTheReportPage() throws Exception {
		TestServer server = new TestServer().start();
		try {
			FileOutputStream out = new FileOutputStream(new File(server.webInf, "reportlets/t.cpt"));
			template().export(out);
			out.close();
			String page = server.get("reportlet=t.cpt&min=4");
			assertTrue(page.indexOf("data-sessionid=") > 0);
			assertTrue(page.indexOf("<td>bob</td><td>5</td>") > 0);
		} finally {
			server.stop();
		}
	}

	@Test
	public void rowsThenColumnsSplitIntoNumberedPages() throws Exception {
		PageRWorkSheet sheet = new PageRWorkSheet();
		for (int i = 0; i < 30; i++) {
			sheet.addCellElement(new DefaultTemplateCellElement(i % 12, i, "v" + i));
		}
		ReportSettings small = new ReportSettings();
		small.setPaperSize(new INCH(4), new INCH(3));
		small.setMargin(new INCH(0.5f), new INCH(0.5f), new INCH(0.5f), new INCH(0.5f));
		PageRWorkSheet other = (PageRWorkSheet) sheet.clone();
		PageWorkBook book = new PageWorkBook();
		book.addResultReport("a", sheet);
		book.addResultReport("b", other);
		PageSetChainProvider chain = book.generateReportPageSet(java.util.Arrays.asList(small, small));
		// 30 rows of 19px in 192px (2 inches): 10 a page, 3 row blocks; 12 columns of 72px in 288px: 4 a page.
		assertEquals(18, chain.size());
		assertEquals(9, chain.getChainPageInfo().get(1));
		ReportPageProvider second = chain.getPage(1);
		assertArrayEquals(new int[]{1, 2}, second.getXY());
		assertEquals(10, second.getDefaultPage().getRowCount());
		assertEquals(11, chain.getPage(10).getCurrentPageNumber());
		assertEquals(18, chain.getPage(10).getTotalPages());
		CellElement first = (CellElement) ((ClippedPage) second.getDefaultPage()).cellIterator().next();
		assertEquals("v12", first.getValue());
		assertEquals(2, first.getRow());
	}
}

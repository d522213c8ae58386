/*
 * Checks that ADHOCResultReport saves an analysis result as XML that AnalyRWorkBook reads back,
 * and that a null result makes save throw. The sheet holds a text cell and a formula on parameter
 * a, which is executed with a = 2.
 */
package com.fr.fs.adhoc;

import com.fr.base.Formula;
import com.fr.main.analysis.AnalyRWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.report.AbstractECReport;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.xml.XMLableReader;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import static org.junit.Assert.*;

/**
 * The saved .cpr of an analysis result reads back.
 */
public class ADHOCResultReportTest {
	@Test
	public void saveWritesTheCprThatReadsBack() throws Exception {
		WorkBook book = new WorkBook();
		WorkSheet sheet = new WorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, "title"));
		// This cell is the last of the three rows asserted on the read-back result.
		sheet.addCellElement(new DefaultTemplateCellElement(1, 2, new Formula("=$a+1")));
		book.addReport("s", sheet);
		// The formula $a + 1 with a = 2 gives 3 in the result read back below.
		ADHOCResultReport file = new ADHOCResultReport(book.execute4Analysis(Collections.singletonMap("a", new Integer(2))));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		file.save(out);

		AnalyRWorkBook back = new AnalyRWorkBook();
		XMLableReader.createXMLableReader(new ByteArrayInputStream(out.toByteArray())).readXMLObject(back);
		AbstractECReport result = (AbstractECReport) back.getResultReport(0);
		assertEquals("title", result.getCellElement(0, 0).getValue());
		// String.valueOf lets the check pass whether the value reads back as a number or as text.
		assertEquals("3", String.valueOf(result.getCellElement(1, 2).getValue()));
		assertEquals(3, result.getRowCount());
	}

	@Test(expected = RuntimeException.class)
	public void nullResultFailsBeforeWriting() throws Exception {
		new ADHOCResultReport(null).save(new ByteArrayOutputStream());
	}
}

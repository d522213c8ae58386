/*
 * Exports page workbooks with WordExporter, WordTableExporter and SWFExporter into memory and
 * inspects the bytes. The RTF is searched with plain strings and regular expressions, and the SWF
 * header is decoded bit by bit. engine starts the engine module once before any test, and sheet
 * and book build the same small sheet with a hidden column, a hidden row and a header, so the
 * tests can check what is left out.
 */
package com.fr.io.exporter;

import com.fr.main.headerfooter.ReportHF;
import com.fr.main.impl.WorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.module.TopModule;
import com.fr.report.ReportSettings;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.base.page.PageSetProvider;
import com.fr.report.page.PageRWorkSheet;
import com.fr.report.page.PageSet;
import com.fr.report.page.PageSetChain;
import com.fr.report.page.ReportPage;
import com.fr.stable.unit.INCH;
import com.fr.stable.unit.UNIT;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.zip.InflaterInputStream;

import static org.junit.Assert.*;

/**
 * Word, Word table and SWF: page workbooks of the engine exported.
 */
public class WordExporterTest {
	@BeforeClass
	public static void engine() {
		new TopModule() {
		}.start();
	}

	/**
	 * A1 and C3 shown; column B and row 2 hidden; a centred header.
	 */
	static PageRWorkSheet sheet(String name) {
		PageRWorkSheet sheet = new PageRWorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, name + "-A1"));
		sheet.addCellElement(new DefaultTemplateCellElement(1, 0, "hidden column"));
		sheet.addCellElement(new DefaultTemplateCellElement(0, 1, "hidden row"));
		sheet.addCellElement(new DefaultTemplateCellElement(2, 2, name + "-C3"));
		// Zero width and zero height hide column B and row 2; their cells must not reach any
		// export.
		sheet.setColumnWidth(1, UNIT.ZERO);
		sheet.setRowHeight(1, UNIT.ZERO);
		ReportSettings settings = new ReportSettings();
		// Only a header band gets height, so the header has room above the table.
		settings.setHeaderFooterHeight(new INCH(0.4f), UNIT.ZERO);
		sheet.setReportSettings(settings);
		sheet.setHeader(0, new ReportHF("Quarterly " + name, 1));
		return sheet;
	}

	static PageWorkBook book(String[] names) {
		PageWorkBook book = new PageWorkBook();
		for (int i = 0; i < names.length; i++) {
			book.addResultReport(names[i], sheet(names[i]));
		}
		return book;
	}

	private static String rtf(PageWorkBook book) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new WordExporter().export(out, book);
		// ISO-8859-1 turns each byte into exactly one char, so any byte sequence decodes without
		// loss.
		return out.toString("ISO-8859-1");
	}

	private static int count(String text, String regex) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
		// "a,b," split on "," gives 3 pieces, 2 matches.
		return text.split(regex, -1).length - 1;
	}

	@Test
	public void wordDropsHiddenRowsAndColumns() throws Exception {
		String rtf = rtf(book(new String[]{"east"}));
		assertTrue(rtf.startsWith("{\\rtf1"));
		assertTrue(rtf.indexOf("east-A1") > 0 && rtf.indexOf("east-C3") > 0);
		assertTrue(rtf.indexOf("Quarterly east") > 0);
		assertEquals(-1, rtf.indexOf("hidden"));
		// Two table rows remain of the three, since row 2 is hidden.
		assertEquals(2, count(rtf, "\\\\row\\b"));
		// In RTF a negative \trrh sets an exact row height.
		assertTrue(rtf.indexOf("\\trrh-") > 0);
	}

	@Test
	public void tallestRowShortenedToThePage() throws Exception {
		PageRWorkSheet sheet = new PageRWorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, "tall"));
		sheet.setRowHeight(0, new INCH(3));
		ReportSettings small = new ReportSettings();
		small.setPaperSize(new INCH(4), new INCH(3));
		small.setMargin(new INCH(0.5f), new INCH(0.5f), new INCH(0.5f), new INCH(0.5f));
		sheet.setReportSettings(small);
		PageWorkBook book = new PageWorkBook();
		book.addResultReport("tall", sheet);
		// 216pt of row on 144pt of page: 74pt (2 for the frame) come off, 142pt = 2840 twips stay
		assertTrue(rtf(book).indexOf("\\trrh-2840") > 0);
	}

	@Test
	public void exportAsTableWritesOneTablePerSheet() throws Exception {
		PageWorkBook book = book(new String[]{"east", "west"});
		// the attribute as a template carries it
		String xml = "<WorkBook><ReportExportAttr exportAsTable=\"true\"/></WorkBook>";
		// The template read from XML is executed to get a result workbook, whose export attribute
		// is then set on this book.
		book.setReportExportAttr(WorkBook.read(new ByteArrayInputStream(xml.getBytes("UTF-8"))).execute(null).getReportExportAttr());
		String rtf = rtf(book);
		// Sheets are written in order: west's first cell comes after east's last.
		assertTrue(rtf.indexOf("east-C3") > 0 && rtf.indexOf("west-A1") > rtf.indexOf("east-C3"));
		assertEquals(-1, rtf.indexOf("hidden"));
		// Two sheets of two rows give four rows and one page break between them; as a table the
		// heights are positive at-least values, never exact negative ones.
		assertEquals(4, count(rtf, "\\\\row\\b"));
		assertEquals(1, count(rtf, "\\\\page\\b"));
		assertEquals(-1, rtf.indexOf("\\trrh-"));
		assertTrue(count(rtf, "\\\\trrh\\d") > 0);
	}

	@Test
	public void aPageThatCannotBeClippedEndsTheExportWithThePagesBeforeIt() throws Exception {
		PageRWorkSheet east = sheet("east");
		// The first page is a real one and the second a ReportPage built by hand with default
		// settings; the export must still hold the first page's content.
		PageSetProvider pages = new PageSet(Arrays.asList(east.generateReportPageSet(null).getPage(0),
				new ReportPage(east, new ReportSettings(), null, 1, 2)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new WordExporter().export(out, pages);
		assertTrue(out.toString("ISO-8859-1").indexOf("east-C3") > 0);
		// as a table: the first sheet's table is kept
		out = new ByteArrayOutputStream();
		// West's pages come first in the chain, and its table must be in the output.
		new WordTableExporter().export(out, new PageSetChain(new PageSetProvider[]{sheet("west").generateReportPageSet(null), pages}, false));
		assertTrue(out.toString("ISO-8859-1").indexOf("west-C3") > 0);
	}

	@Test
	public void swfHoldsAllPages() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new SWFExporter().export(out, book(new String[]{"east", "west"}));
		byte[] swf = out.toByteArray();
		String signature = new String(swf, 0, 3, "ISO-8859-1");
		assertTrue(signature.equals("FWS") || signature.equals("CWS"));
		// The first 8 bytes are signature, version and file length; with CWS the rest is
		// zlib-compressed, which InflaterInputStream undoes.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(swf, 8, swf.length - 8));
		if (signature.equals("CWS")) {
			in = new DataInputStream(new InflaterInputStream(in));
		}
		// the frame rectangle: 5 bits of size, then xmin, xmax, ymin, ymax in twips
		byte[] rect = new byte[17];
		// 17 bytes = 136 bits, enough for the 5-bit size and four fields of up to 32 bits (5 + 4 *
		// 32 = 133).
		in.readFully(rect);
		BigInteger bits = new BigInteger(1, rect);
		// Shifting right by 131 leaves the top 5 of the 136 bits: the field size n.
		int n = bits.shiftRight(131).intValue();
		// ymax is the fourth field and ends 5 + 4n bits from the top; shifting by 131 - 4n brings
		// its last bit to the bottom and the mask keeps n bits.
		long ymax = bits.shiftRight(131 - 4 * n).and(BigInteger.ONE.shiftLeft(n).subtract(BigInteger.ONE)).longValue();
		// two A4 pages at 96 dpi, 1122px each
		assertEquals(2 * 1122, ymax / 20, 2);
	}
}

/*
 * Builds a 20 x 8 sheet on small paper so it splits into 2 x 2 pages, then checks that
 * PageExcelExporterReport joins a block of those pages into one grid. check walks the report's
 * cells, compares each value with the "column,row" text expected at that place after adding the
 * block's first column, and returns how many cells it saw. 4 x 3 inch paper with half-inch margins
 * leaves 3 x 2 inches to print on.
 */
package com.fr.io.core;

import com.fr.base.page.PageSetProvider;
import com.fr.report.ReportSettings;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.page.PageRWorkSheet;
import com.fr.stable.FT;
import com.fr.stable.unit.INCH;
import com.fr.stable.unit.UNITConstants;
import org.junit.Test;

import java.util.Iterator;

import static org.junit.Assert.*;

/**
 * A block of pages shown as one sheet.
 */
public class PageExcelExporterReportTest {
	/**
	 * 20 rows of 8 columns, "column,row" in each cell, on paper that holds 10 rows of 4 columns:
	 * 2 x 2 pages.
	 */
	private static PageRWorkSheet sheet() {
		PageRWorkSheet sheet = new PageRWorkSheet();
		for (int row = 0; row < 20; row++) {
			for (int col = 0; col < 8; col++) {
				sheet.addCellElement(new DefaultTemplateCellElement(col, row, col + "," + row));
			}
		}
		ReportSettings small = new ReportSettings();
		small.setPaperSize(new INCH(4), new INCH(3));
		small.setMargin(new INCH(0.5f), new INCH(0.5f), new INCH(0.5f), new INCH(0.5f));
		sheet.setReportSettings(small);
		return sheet;
	}

	private static int check(PageExcelExporterReport report, int firstColumn) {
		int cells = 0;
		for (Iterator it = report.cellIterator(); it.hasNext(); cells++) {
			CellElement ce = (CellElement) it.next();
			assertEquals((ce.getColumn() + firstColumn) + "," + ce.getRow(), ce.getValue());
		}
		return cells;
	}

	@Test
	public void blockOfPagesIsOneSheet() {
		PageRWorkSheet sheet = sheet();
		PageSetProvider pages = sheet.generateReportPageSet(null);
		assertEquals(4, pages.size());
		// With these arguments all four pages are joined, so every one of the 20 x 8 = 160 cells
		// comes back at its own position.
		PageExcelExporterReport report = new PageExcelExporterReport(sheet, pages, new FT(1, 3), new FT(1, 3), new FT(0, 4), new int[]{2, 2}, 0);
		assertEquals(160, check(report, 0));
		assertEquals(UNITConstants.DEFAULT_ROW_HEIGHT, report.getRowHeight(19));
		assertEquals(UNITConstants.DEFAULT_ROW_HEIGHT, report.getColumnWidth(7));
		assertEquals(4, pages.getPage(3).getTotalPages());
		// The report shares the sheet's settings object rather than holding its own.
		assertSame(sheet.getReportSettings(), report.getReportSettings());
		// no repeated header rows: the row heights are the sheet's
		assertSame(sheet.getRowHeightList_DEC(), report.getRowHeightList_DEC());
	}

	@Test
	public void blockOfTheRightPagesStartsAtColumnZero() {
		PageRWorkSheet sheet = sheet();
		PageExcelExporterReport report = new PageExcelExporterReport(sheet, sheet.generateReportPageSet(null), new FT(2, 3), new FT(1, 3), new FT(0, 4), new int[]{2, 2}, 0);
		// With the first argument changed, only the right-hand pages come back: 4 columns x 20
		// rows = 80 cells, renumbered from column 0, so check adds 4 to each column.
		assertEquals(80, check(report, 4));
	}
}

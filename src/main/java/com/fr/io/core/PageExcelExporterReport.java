/*
 * Builds an Excel sheet view over a rectangular block of pages taken from a page set. The
 * constructor stores the block bounds and calls init, which copies the chosen pages into a
 * two-dimensional grid, sets each page's total and shifted page number, and sizes the row-height
 * and column-width lists from the clipped pages along the grid's first column and first row. Cell
 * iteration walks the grid one row of pages at a time through the inherited iteratePageArray.
 * Headers, footers, page attributes and settings come from the source report, while workbook, book
 * and data source are returned as null and the shrink-to-fit methods throw.
 */
package com.fr.io.core;

import com.fr.base.DynamicUnitList;
import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.PageSetProvider;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.data.TableDataSource;
import com.fr.main.FineBook;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.ECReport;
import com.fr.report.cell.CellElement;
import com.fr.report.core.ReportUtils;
import com.fr.stable.FT;
import com.fr.stable.unit.FU;
import com.fr.stable.unit.UNITConstants;

import java.util.Iterator;

public class PageExcelExporterReport extends ExcelReport {
    private ECReport sourceReport;
    private PageSetProvider pageSet;
    private int[] maxXY;
    private int pageOrder;
    private FT xArea;
    private FT yArea;
    private ReportPageProvider[][] page2D;
    private FT pageInfo;

    /**
     * init reads every field, so all of them are assigned before it runs; area coordinates are
     * treated as 1-based, so row 1, column 1 maps to page index 0.
     */
    public PageExcelExporterReport(ECReport sourceReport, PageSetProvider pageSet, FT xArea, FT yArea, FT pageInfo, int[] maxXY, int pageOrder) {
        this.sourceReport = sourceReport;
        this.pageSet = pageSet;
        this.xArea = xArea;
        this.yArea = yArea;
        this.maxXY = maxXY;
        this.pageOrder = pageOrder;
        this.pageInfo = pageInfo;
        init();
    }

    private void init() {
        // The grid is indexed from zero relative to each area's start and holds [page rows][page
        // columns]; at least one row and one column are needed, because page2D[0] is read further
        // down.
        page2D = new ReportPageProvider[yArea.to - yArea.from][xArea.to - xArea.from];
        if (pageOrder == 0) {//页码先沿列向下递增
            for (int col = xArea.from; col < xArea.to; col++) {
                for (int row = yArea.from; row < yArea.to; row++) {
                    // Column-major numbering with maxXY[1] pages per column: with maxXY[1] = 3,
                    // row 2 and column 2 give index 1 + 3 = 4.
                    page2D[row - yArea.from][col - xArea.from] = pageSet.getPage(row - 1 + (col - 1) * maxXY[1]);
                    page2D[row - yArea.from][col - xArea.from].setTotalPages(pageInfo.to);
                    // The page keeps its own number shifted by pageInfo.from, so page 2 with from
                    // = 10 becomes 12, and every page reports pageInfo.to as the total.
                    page2D[row - yArea.from][col - xArea.from].setCurrentPageNumber(page2D[row - yArea.from][col - xArea.from].getCurrentPageNumber() + pageInfo.from);
                }
            }
        } else {
            for (int row = yArea.from; row < yArea.to; row++) {//页码先沿行向右递增
                for (int col = xArea.from; col < xArea.to; col++) {
                    // Row-major numbering with maxXY[0] pages per row: with maxXY[0] = 4, row 2
                    // and column 3 give index 2 + 4 = 6.
                    page2D[row - yArea.from][col - xArea.from] = pageSet.getPage(col - 1 + (row - 1) * maxXY[0]);
                    page2D[row - yArea.from][col - xArea.from].setTotalPages(pageInfo.to);
                    page2D[row - yArea.from][col - xArea.from].setCurrentPageNumber(page2D[row - yArea.from][col - xArea.from].getCurrentPageNumber() + pageInfo.from);
                }
            }
        }

        // Rows are summed only down the first grid column and columns only across the first grid
        // row; a page for which support returns null adds nothing.
        int row = 0, col = 0;
        ClippedPageProvider clippedPageProvider;
        for (int i = 0; i < page2D.length; i++) {
            clippedPageProvider = ExporterUtils.support(page2D[i][0]);
            if (clippedPageProvider != null) {
                row += clippedPageProvider.getRowCount();
            }
        }
        for (int i = 0; i < page2D[0].length; i++) {
            clippedPageProvider = ExporterUtils.support(page2D[0][i]);
            if (clippedPageProvider != null) {
                col += clippedPageProvider.getColumnCount();
            }
        }

        columnWidthList = new DynamicUnitList(UNITConstants.DEFAULT_ROW_HEIGHT, col);
        rowHeightList = new DynamicUnitList(UNITConstants.DEFAULT_ROW_HEIGHT, row);
    }

    /**
     * When the source report's page attribute is unused, its own row list replaces the one sized
     * in init.
     */
    public DynamicUnitList getRowHeightList_DEC() {
        if (getReportPageAttr().isUnUsed()) {
            return sourceReport.getRowHeightList_DEC();
        }
        return this.rowHeightList;
    }

    @Override
    public FU getColumnWidth(int column) {
        return columnWidthList.get(column);
    }

    @Override
    public FU getRowHeight(int row) {
        return rowHeightList.get(row);
    }

    /**
     * Walks the page grid instead of the source report's cells, reading page2D from the enclosing
     * report.
     */
    private class PageExcelCellIterator extends ExcelCellIterator {
        private PageExcelCellIterator() {
            super();
            super.init();
        }

        @Override
        protected int initial_x_checklast_size() {
            // Sized to the number of page columns in one grid row.
            return page2D[0].length;
        }

        @Override
        protected void initial_varibles_by_constructor() {
            // Highest page indices in the grid, passed to iteratePageArray for every row.
            maxX = page2D[0].length - 1;
            maxY = page2D.length - 1;
        }

        /**
         * Resumes at current_page_y, which is not reset, so a grid row that produced a cell is
         * searched again on the next call; once every row is exhausted, next becomes null and
         * iteration ends.
         */
        @Override
        protected void findNext() {
            for (; current_page_y < page2D.length; current_page_y++) {
                if (iteratePageArray(page2D[current_page_y], 0, true, maxX, maxY)) {
                    return;
                }
            }

            next = null;
        }
    }

    @Override
    public Iterator cellIterator() {
        return new PageExcelCellIterator();
    }

    @Override
    public ReportHFProvider getFooter(int position) {
        return sourceReport.getFooter(position);
    }

    @Override
    public ReportHFProvider getHeader(int position) {
        return sourceReport.getHeader(position);
    }

    @Override
    public ReportPageAttrProvider getReportPageAttr() {
        return sourceReport.getReportPageAttr();
    }

    @Override
    public ReportSettingsProvider getReportSettings() {
        return ReportUtils.getReportSettings(sourceReport);
    }

    @Override
    public ResultWorkBook getResultWorkBook() {
        // No result workbook, book or table data source sits behind this view, so these getters
        // return null and callers must handle that.
        return null;
    }

    @Override
    public void setResultWorkBook(ResultWorkBook rwb) {
        throw new UnsupportedOperationException();
    }

    public FineBook getBook() {
        return null;
    }

    public TableDataSource getTableDataSource() {
        return null;
    }

    @Override
    public void shrinkTOFitRowHeightForCellElement(CellElement ce) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void shrinkTOFitColumnWidthForCellElement(CellElement ce) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

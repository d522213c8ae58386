/*
 * Writes a page set to RTF with one table per chain group, starting a new document page between
 * groups. The chain page info holds each group's first page index; a page set that is not a chain
 * leaves it empty, so the document is opened and closed with no table. For each group, a first
 * pass takes the widest clipped column count and the summed row count, and the table is created
 * and set up from the group's first page. A second pass appends each page's cells, sets row
 * heights, deletes zero-height rows and finally deletes the zero-width columns found on the first
 * page.
 */
package com.fr.io.exporter;

import com.fr.base.FRContext;
import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.PageSetChainProvider;
import com.fr.base.page.PageSetProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.cache.list.IntList;
import com.fr.io.core.ExporterUtils;
import com.lowagie.text.Document;
import com.fr.third.com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;

import java.io.OutputStream;

public class WordTableExporter extends WordExporter {

    /**
     * Multiplier on pixel row height at EXPORT_RESOLUTION: a 20 px row becomes 260.
     */
    private static final int CAL_TABLE_ROW_HEIGHT_ARG = 13;

    public void export(OutputStream out, PageSetProvider pageSet) throws Exception {
        Document doc = new Document();//创建文档
        RtfWriter2.getInstance(doc,out);
        doc.open();//打开文档

        IntList chainPageInfo = new IntList();
        if(pageSet instanceof PageSetChainProvider) {
            chainPageInfo = ((PageSetChainProvider) pageSet).getChainPageInfo();
        }
        try {
            int groupCount = chainPageInfo.size();
            for(int group = 0; group < groupCount; group++){
                if(group != 0) {
                    doc.newPage();
                }

                int maxColumn;
                int sumRow;
                int first = chainPageInfo.get(group);
                int last;
                // The last group runs to the end of the page set, and the others stop just before
                // the next group's first index: info [0, 3] with 5 pages gives pages 0–2 and 3–4.
                if(group == groupCount - 1){
                    last = pageSet.size() - 1;
                } else {
                    last = chainPageInfo.get(group + 1) - 1;
                }
                
                maxColumn = 0;
                sumRow = 0;
                for(int i=first; i < last + 1; i++){
                    ReportPageProvider pageProvider = pageSet.getPage(i);//每次获得一个page
                    // The return ends the whole export, not only this group, so tables of later
                    // groups are never added.
                    if (pageProvider == null) {
                        return;//保不准那页啥玩意儿都没有呢
                    }
                    ClippedPageProvider clippedPageProvider = ExporterUtils.support(pageProvider);
                    if(clippedPageProvider==null){
                        return;
                    }
                    maxColumn = Math.max(maxColumn, clippedPageProvider.getColumnCount());//获取最大的列数
                    sumRow += clippedPageProvider.getRowCount();//获取累加的行数
                }
                //添加之后一次性生成一个表格，然后一行一行地往上加
                ReportPageProvider  pageProvider = pageSet.getPage(first);
                ClippedPageProvider clippedPageProvider = ExporterUtils.support(pageProvider);
                initPaperSetting(pageProvider, doc, first);
                // Both sizes are kept at least 1, so a group of empty pages still yields a 1×1
                // table.
                Table t = new Table(Math.max(1,maxColumn), Math.max(1,sumRow));
                initTable(t, pageProvider, maxColumn, clippedPageProvider, doc);

                int headerGrid = 0;
                int footerGrid = 0;
                IntList hiddenCols = new IntList();
                for(int i=first; i < last + 1; i++){
                    pageProvider = pageSet.getPage(i);//每次获得一个page
                    if (pageProvider == null) {
                        return;//保不准那页啥玩意儿都没有呢
                    }
                    clippedPageProvider = ExporterUtils.support(pageProvider);
                    if(clippedPageProvider==null){
                        return;
                    }

                    // headerGrid takes the previous page's bottom row, and addToTable's result
                    // becomes this page's bottom row in the table.
                    headerGrid = footerGrid;
                    footerGrid = addToTable(clippedPageProvider, t, headerGrid, footerGrid);//将Page上的元素添加进去
                    //几个关键数据，headerGrid表示上面的一页底部在总表上的位置，footerGrid表示现在页底部在总表上的位置，需要不断更新
                    int rows = clippedPageProvider.getRowCount();//行数
                    // Row heights for this page are set at rows offset by headerGrid.
                    for(int j=rows - 1; j >= 0; j--) {
                        t.getRow(j + headerGrid).setHeight(clippedPageProvider.getRowHeight(j).toPixI(EXPORT_RESOLUTION) * CAL_TABLE_ROW_HEIGHT_ARG);//行高设置
                    }

                    int hiddenRowCount = 0;
                    // Deleting from the bottom up keeps the indices of rows not yet checked valid.
                    for(int j = rows - 1; j >= 0; j--) {
                        if (clippedPageProvider.getRowHeight(j).equal_zero()) {//对是否隐藏进行判断，从下往上删除
                            t.deleteRow(j + headerGrid);
                            // Only deleted rows above footerGrid move the page's bottom up: header
                            // 10, footer 15 and a zero-height row j = 2 delete row 12 and leave
                            // footer at 14.
                            if (j + headerGrid < footerGrid) {
                                hiddenRowCount++;
                            }
                        }
                    }
                    footerGrid = footerGrid - hiddenRowCount;
                    // Zero-width columns are taken from the group's first page only and are
                    // collected in descending order.
                    if(i == first) {
                        //第一次记录横向长度
                        for (int j = clippedPageProvider.getColumnCount() - 1; j >= 0; j--) {
                            if (clippedPageProvider.getColumnWidth(j).equal_zero()) {
                                hiddenCols.add(j);
                            }
                        }

                    }
                }

                int hiddenColCount = hiddenCols.size();
                // Because indices are descending, higher columns go first and the lower indices
                // still to be deleted stay valid: zero widths at 1 and 4 delete 4, then 1.
                for(int j = 0; j < hiddenColCount; j++){
                    t.deleteColumn(hiddenCols.get(j));
                }

                //最后一次性加入到文档里面
                doc.add(t);
            }

        }catch(Exception e){
            // Logged and thrown on; the document is still closed, as it is when a page is missing.
            FRContext.getLogger().error(e.getMessage(), e);
            throw e;
        } finally {
            if(doc!=null) {
                doc.close();
            }
        }
    }
}

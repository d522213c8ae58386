/*
 * Writes a computed report to an RTF document, building one table per report page. The public
 * entry generates and traverses the page set. It then either builds the tables here or hands the
 * page set to WordTableExporter, and releases the page set in both cases. For each page,
 * initPaperSetting sets the shared Document's size, margins, header and footer before initTable
 * reads them. addToTable then turns each printable cell into an RtfCell through
 * createCellFromCellElement, which chooses between an embedded image and formatted text.
 * Afterwards zero-size rows and columns are removed and the tallest row is shortened so the table
 * fits the printable height.
 */
package com.fr.io.exporter;

import com.fr.base.BaseUtils;
import com.fr.base.DynamicUnitList;
import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.GraphHelper;
import com.fr.base.Painter;
import com.fr.base.Style;
import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.base.core.StyleUtils;
import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.PageSetProvider;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.general.Inter;
import com.fr.io.attr.ReportExportAttr;
import com.fr.io.core.ExporterUtils;
import com.fr.main.headerfooter.ReportHF;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.ReportHelper;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.cellcase.CellElementCaseGetter;
import com.fr.report.core.PaintUtils;
import com.fr.report.core.ReportUtils;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.fr.third.com.lowagie.text.Row;
import com.fr.third.com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.field.RtfPageNumber;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooterGroup;
import com.lowagie.text.rtf.style.RtfFont;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.SwingConstants;

/**
 * 导出的doc文档使用了<code>RtfWriter2</code>
 */
public class WordExporter extends AbstractAppExporter {

    /**
     * Dots per inch passed to the unit conversions for page size, margins, column widths, row
     * heights and scaled images; images drawn at 96 are scaled by 72/96 to match it.
     */
    protected static final int EXPORT_RESOLUTION = 72;

    /**
     * Charset passed to RtfFont only when the font family name was re-encoded without an
     * exception; otherwise 0 is used.
     */
    private static final int DEFAULT_CHARSET = 134;

    /**
     * Multiplier that turns the ratio of total column width to printable width into the table's
     * width percentage.
     */
    protected static final float TABLE_WIDTH_PERCENT = 100f;

    /**
     * Factor applied to each row's pixel height, together with a sign flip, before it is passed to
     * Row.setHeight; a 30 px row becomes -600.
     */
    private static final int CAL_ROW_HEIGHT_ARG = 20;

    /**
     * Line length, in characters, that header and footer padding is computed against.
     */
    private static final int LINE_WIDTH = 108;

    public WordExporter() {

    }

    /**
     * @param outputStream 输出流
     * @param resultWorkBook 计算后的报表结果
     * @throws Exception 异常
     */
    public void export(OutputStream outputStream, ResultWorkBook resultWorkBook) throws Exception {
        // Paper settings are read from the workbook itself, and the resulting page set is
        // traversed for export before either export path uses it.
        PageSetProvider pageSet = resultWorkBook.generateReportPageSet(ReportUtils
                .getPaperSettingListFromWorkBook(resultWorkBook)).
                traverse4Export();//<code>resultWorkBook</code>生成预览数据
        // The finally block releases the page set whether the chosen exporter finishes or throws.
        try {
            // true keeps the page-by-page table export in this class; only an explicit
            // export-as-table flag switches to WordTableExporter.
            if (checkWordExportAttr(resultWorkBook.getReportExportAttr())) {
                export(outputStream, pageSet);
            } else {
                new WordTableExporter().export(outputStream, pageSet);
            }
        } finally {
            pageSet.release();
        }
    }

    private boolean checkWordExportAttr(ReportExportAttr reportExportAttr) {
        // A missing export attribute or a missing Word attribute counts the same as the flag being
        // off.
        return reportExportAttr== null || reportExportAttr.getWordExportAttr() == null || !reportExportAttr.getWordExportAttr().isExportAsTable();
    }

    /**
     * 导出内容
     *
     * @param outputStream 输出流
     * @param pageSet      pageSet
     * @throws Exception 异常
     */
    public void export(OutputStream outputStream, PageSetProvider pageSet) throws Exception {
        Document doc = new Document();
        // The writer must be bound to the document before open(), so every element added later is
        // written as RTF to the stream.
        RtfWriter2.getInstance(doc, outputStream);//输出RTF文档
        doc.open();//打开文档
        for (int i = 0; i < pageSet.size(); i++) {
            ReportPageProvider provider = pageSet.getPage(i);
            // A null page ends the loop; pages already added are still written when the document
            // closes.
            if (provider == null) {
                break;
            }
            // A page break is inserted only between pages, so the first table starts on the
            // document's first page.
            if (i != 0) {
                doc.newPage();
            }
            // Runs before initTable, because the table's width percentage is computed from the
            // page size and margins set here.
            initPaperSetting(provider, doc, i);
            ClippedPageProvider clippedPageProvider = ExporterUtils.support(provider);
            // A page that cannot be clipped ends the whole export, not just this page; the pages
            // before it are still written.
            if (clippedPageProvider == null) {
                break;
            }
            // Called before the column and row counts and sizes are read, so every later size on
            // this page comes from the derived provider.
            clippedPageProvider.deriveResolution(96);
            int col = clippedPageProvider.getColumnCount();
            int row = clippedPageProvider.getRowCount();
            // At least one column and one row are requested, so an empty page still yields a valid
            // table; surplus rows are deleted below.
            Table table = new Table(Math.max(1, col), Math.max(1, row));
            initTable(table, provider, col, clippedPageProvider, doc);
            addToTable(clippedPageProvider, table);
            // 把width为0的列删去
            for (int i1 = clippedPageProvider.getColumnCount() - 1; i1 >= 0; i1--) {
                // Columns are removed from last to first, so deleting one never shifts the index
                // of a column still to be checked.
                if (clippedPageProvider.getColumnWidth(i1).equal_zero()) {
                    table.deleteColumn(i1);
                }
            }
            // Removes any rows at or beyond the page's row count, such as the single placeholder
            // row created when the count is 0.
            for (int j = table.size() - 1; j >= clippedPageProvider.getRowCount(); j--) {
                table.deleteRow(j);
            }
            //估算table的高度，超出页面的部分从最高的行里去掉
            float totalHeight = 0;
            float tallestHeight = 0;
            int rowIndex = clippedPageProvider.getRowCount() - 1;
            // Walks rows from the bottom up, deleting zero-height rows and, for the rest, setting
            // the RTF height, summing the total and remembering the tallest row.
            for (int jj = clippedPageProvider.getRowCount() - 1; jj >= 0; jj--) {
                if (clippedPageProvider.getRowHeight(jj).equal_zero()) {
                    table.deleteRow(jj);
                    rowIndex--;
                } else {
                    Row curRow = table.getRow(jj);
                    float realHeight = clippedPageProvider.getRowHeight(jj).toPixI(EXPORT_RESOLUTION);
                    curRow.setHeight((int) (realHeight * -1 * CAL_ROW_HEIGHT_ARG));
                    totalHeight += realHeight;
                    if (realHeight > tallestHeight) {
                        tallestHeight = realHeight;
                        rowIndex = jj;
                    }
                }
            }
            //估算word自己的外边框占两个像素
            float scaleHeight = totalHeight - (doc.getPageSize().getHeight() - doc.topMargin() - doc.bottomMargin()) + 2;
            if (scaleHeight > 0) {
                int cutHeight = (int) scaleHeight;
                // Fractions are rounded up, so 60.4 removes 61 rather than 60.
                if (scaleHeight - cutHeight > 0) {
                    cutHeight++;
                }
                // Only the tallest row absorbs the cut. With a tallest row of 200 and a cut of 61,
                // its height becomes 139, stored as -2780.
                table.getRow(rowIndex).setHeight((int) ((tallestHeight - cutHeight) * -1 * CAL_ROW_HEIGHT_ARG));
            }
            doc.add(table);
        }
        if (doc != null) {
            doc.close();
        }
    }

    /**
     * Convenience form that starts at row 0 with no row offset.
     */
    protected int addToTable(ClippedPageProvider clippedPageProvider, Table table) {
        return addToTable(clippedPageProvider, table, 0, 0);
    }

    /**
     * Returns the larger of startRow and the row just past the lowest cell placed. A cell at row 2
     * spanning 3 rows, with row 2 of zero height and alignRow 10, is added at row 13 and yields at
     * least 16.
     */
    protected int addToTable(ClippedPageProvider clippedPageProvider, Table table, int startRow, int alignRow) {
        try {
            Iterator cellItr = clippedPageProvider.cellIterator();
            DynamicUnitList columnList = ReportHelper.createColumnWidthList((CellElementCaseGetter) clippedPageProvider);
            DynamicUnitList rowList = ReportHelper.createRowHeightList((CellElementCaseGetter) clippedPageProvider);
            while (cellItr.hasNext()) {
                CellElement ce = (CellElement) cellItr.next();
                CellGUIAttr ga = ce.getCellGUIAttr();
                // Cells whose GUI attribute prints neither content nor background are skipped; a
                // cell with no attribute always prints.
                if (ga == null || ga.isPrintContent() || ga.isPrintBackground()) {
                    int buildColIndex = ce.getColumn();
                    int buildRowIndex = ce.getRow();
                    Cell cell = createCellFromCellElement(ce, columnList, rowList);
                    // A cell whose spanned columns or spanned rows add up to zero would be
                    // invisible, so it is not added.
                    if (cell != null && columnList.getRangeValue(buildColIndex, buildColIndex + ce.getColumnSpan()).not_equal_zero()
                            && rowList.getRangeValue(buildRowIndex, buildRowIndex + ce.getRowSpan()).not_equal_zero()) {
                        int realRowIndex = buildRowIndex;
                        //跳过单元格所跨的行里行高为0的行，找到实际的起始行
                        while (realRowIndex < (buildRowIndex + ce.getRowSpan()) && rowList.get(realRowIndex).more_than_zero() == false) {
                            realRowIndex++;
                        }
                        try {
                            // A failed addCell is logged and does not stop the remaining cells
                            // from being placed.
                            table.addCell(cell, realRowIndex + alignRow, buildColIndex);
                        } catch (Exception e) {
                            FRContext.getLogger().error(e.getMessage());
                        }
                        // Updated even if addCell failed, because the failure is caught inside the
                        // inner try.
                        startRow = Math.max(startRow, realRowIndex + alignRow + ce.getRowSpan());
                    }
                }
            }
        } catch (Exception e) {
            // An error from the iterator or the size lists ends the loop; the row reached so far
            // is still returned.
            FRContext.getLogger().error(e.getMessage());
        }
        return startRow;
    }

    protected void initPaperSetting(ReportPageProvider provider, Document doc, int pageIndex) {
        // Paper size is converted at the export resolution, so width and height are in the same
        // units as the margins set below.
        float width = provider.getPaperWidth().toPixF(EXPORT_RESOLUTION);
        float height = provider.getPaperHeight().toPixF(EXPORT_RESOLUTION);
        //否则当前页面跟前一页面是不同设置
        this.checkIsDifferentPageSize(doc, width, height, pageIndex);
        //表头，表尾
        dealWithHeaderFooter(provider, width, doc);
        // Set after the size check and the header/footer step, so checkIsDifferentPageSize still
        // sees the previous page's size.
        doc.setPageSize(new Rectangle(width, height));
        doc.setMargins(
                provider.getMarginLeft().toPixF(EXPORT_RESOLUTION),
                provider.getMarginRight().toPixF(EXPORT_RESOLUTION),
                provider.getMarginTop().toPixF(EXPORT_RESOLUTION),
                provider.getMarginBottom().toPixF(EXPORT_RESOLUTION));
    }

    /**
     * Styles the table, sets its default cell and column widths, and logs rather than throws any
     * failure, so a page still reaches doc.add.
     */
    protected void initTable(Table table, ReportPageProvider provider, int col, ClippedPageProvider clippedPageProvider, Document doc) {
        try {
            table.setBorder(0);
            Background bg = provider.getReportSettings().getBackground();
            Color bgColor = Color.white;
            // Only a plain colour background is applied; any other background leaves the table
            // uncoloured, and white is used for default cells.
            if (bg != null && (bg instanceof ColorBackground)) {
                bgColor = ((ColorBackground) bg).getColor();
                table.setBackgroundColor(bgColor);
            }
            table.setAlignment(4);
            table.setDefaultCell(this.createDefaultCell(bgColor, Style.DEFAULT_STYLE));
            // Positions the table never filled by a cell are filled with the default cell, whose
            // borders match the background.
            table.setAutoFillEmptyCells(true);
            table.setPadding(0);
            table.setSpacing(0);
            float width[] = new float[col];
            float totalWidth = 0f;
            for (int i = 0; i < col; i++) {
                width[i] = clippedPageProvider.getColumnWidth(i).toPixF(EXPORT_RESOLUTION);
                totalWidth += width[i];
            }
            // Width is a percentage of the printable width. Columns totalling 400 on a 595-wide
            // page with 50 and 50 margins give 400 / 495 * 100, about 80.8.
            table.setWidth(totalWidth / (doc.getPageSize().getWidth() - doc.leftMargin() - doc.rightMargin()) * TABLE_WIDTH_PERCENT);
            table.setWidths(width);
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * Sets the document header and footer for this page. Each is skipped when its configured
     * height is not positive or the provider returns none.
     */
    protected void dealWithHeaderFooter(ReportPageProvider provider, float width, Document doc) {
        int currentPage = provider.getCurrentPageNumber();
        int totalPage = provider.getTotalPages();
        int firstPage = provider.getFirstPage();
        ReportSettingsProvider settings = provider.getReportSettings();
        float headerHeight = settings.getHeaderHeight().toPixF(EXPORT_RESOLUTION);
        float footerHeight = settings.getFooterHeight().toPixF(EXPORT_RESOLUTION);
        try {
            ReportHFProvider reportHeader = provider.getHeader();
            if (headerHeight > 0 && reportHeader != null) {
                Paragraph ph = reportHeader.getHFContent(currentPage, totalPage, firstPage);
                // Content equal to the image marker means the header is drawn as a picture; any
                // other content becomes text with a page-number field.
                if (!ComparatorUtils.equals(ph.getContent(), ReportHF.IMAGE_HEADER_FOOTER)) {
                    doc.setHeader(this.wrapHeaderFooter(ph, provider, true, currentPage, totalPage, firstPage));
                } else {//画image在header
                    Image wordImg = createImageFromHFElement(provider.getHeader(), provider, true);
                    HeaderFooter hfElement = new RtfHeaderFooter(wordImg);
                    doc.setHeader(hfElement);
                }
            }
            ReportHFProvider reportFooter = provider.getFooter();
            if (footerHeight > 0 && reportFooter != null) {
                Paragraph ph = reportFooter.getHFContent(currentPage, totalPage, firstPage);
                if (!ComparatorUtils.equals(ph.getContent(), ReportHF.IMAGE_HEADER_FOOTER)) {
                    doc.setFooter(this.wrapHeaderFooter(ph, provider, false, currentPage, totalPage, firstPage));
                } else {//画image在footer
                    Image wordImg = createImageFromHFElement(provider.getFooter(), provider, false);
                    HeaderFooter hfElement = new RtfHeaderFooter(wordImg);
                    doc.setFooter(hfElement);
                }
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * Builds a group with up to four variants. Indices 1, 3, 4 and 0 fill the first-page,
     * right-page, left-page and all-pages slots; any index without a provider leaves its slot
     * empty.
     */
    private HeaderFooter wrapHeaderFooter(Paragraph hf, ReportPageProvider provider, boolean isHeader, int currentPage, int totalPage, int firstPage) {
        RtfHeaderFooterGroup rtfHeaderFooterGroup = new RtfHeaderFooterGroup();
        ReportHFProvider firstPageProvider = isHeader ? provider.getHeader(1) : provider.getFooter(1);
        if (firstPageProvider != null) {
            Phrase ph = this.dealWithStringContentHF(firstPageProvider.getHFContent(currentPage, totalPage, firstPage), provider);
            RtfHeaderFooter firstPageHF = new RtfHeaderFooter(ph);
            rtfHeaderFooterGroup.setHeaderFooter(firstPageHF, RtfHeaderFooter.DISPLAY_FIRST_PAGE);
        }
        ReportHFProvider oddPageProvider = isHeader ? provider.getHeader(3) : provider.getFooter(3);
        if (oddPageProvider != null) {
            Phrase ph = this.dealWithStringContentHF(oddPageProvider.getHFContent(currentPage, totalPage, firstPage), provider);
            RtfHeaderFooter oddPageHF = new RtfHeaderFooter(ph);
            rtfHeaderFooterGroup.setHeaderFooter(oddPageHF, RtfHeaderFooter.DISPLAY_RIGHT_PAGES);
        }
        ReportHFProvider evenPageProvider = isHeader ? provider.getHeader(4) : provider.getFooter(4);
        if (evenPageProvider != null) {
            Phrase ph = this.dealWithStringContentHF(evenPageProvider.getHFContent(currentPage, totalPage, firstPage), provider);
            RtfHeaderFooter evenPageHF = new RtfHeaderFooter(ph);
            rtfHeaderFooterGroup.setHeaderFooter(evenPageHF, RtfHeaderFooter.DISPLAY_LEFT_PAGES);
        }
        ReportHFProvider allPagesProvider = isHeader ? provider.getHeader(0) : provider.getFooter(0);
        if (allPagesProvider != null) {
            Phrase ph = this.dealWithStringContentHF(allPagesProvider.getHFContent(currentPage, totalPage, firstPage), provider);
            RtfHeaderFooter allPagesHF = new RtfHeaderFooter(ph);
            rtfHeaderFooterGroup.setHeaderFooter(allPagesHF, RtfHeaderFooter.DISPLAY_ALL_PAGES);
        }
        return rtfHeaderFooterGroup;
    }

    //对页眉页脚的文字内容处理,按对齐方式填充空格并插入页码
    private Phrase dealWithStringContentHF(Paragraph hf, ReportPageProvider provider) {
        // Every text header and footer uses this fixed font at size 9, whatever font the report
        // defines.
        Font hfFont = FontFactory.getFont("SimSun", 9.0F);
        String content = hf.getContent();
        Phrase ph = new Phrase();
        // Only the first occurrence of the page-number marker is replaced by a live RTF page
        // field; later occurrences stay as text.
        int i = content.indexOf(ReportHF.PAGE_NUMBER);
        //是否需要填充空格进去，如果居中或者右对齐就需要
        int align = hf.getAlignment();
        if (i != -1) {
            String left = content.substring(0, i);
            String right = content.substring(i + ReportHF.PAGE_NUMBER.length());
            RtfPageNumber pageField = new RtfPageNumber();
            // The page field is counted as one character when sizing the padding. For example, 5
            // characters before and 3 after give 9, and centring gives (108 - 9) / 2 = 49 spaces.
            ph.add(this.getProperBlank4Element(left.length() + right.length() + 1, align));
            ph.add(left);
            ph.add(pageField);
            ph.add(right);
        } else {
            // Without a marker the padding is based on the whole content length.
            ph.add(this.getProperBlank4Element(content.length(), align));
            ph.add(content);
        }
        ph.setFont(hfFont);
        return ph;
    }

    /**
     * 得到对应一行的位置需要填充多少空格
     *
     * @param size  大小
     * @param align 对齐方式
     * @return 填充空格
     */
    private Paragraph getProperBlank4Element(int size, int align) {
        // When size exceeds LINE_WIDTH the computed count is negative, the loops do not run, and
        // the padding is empty.
        String blank = "";
        if (align == Element.ALIGN_CENTER) {
            // Centring pads with half the remaining width, with the division rounding down: size
            // 20 gives (108 - 20) / 2 = 44 spaces.
            int blankSize = (LINE_WIDTH - size) / 2;
            for (int i = 0; i < blankSize; i++) {
                blank = blank + " ";
            }
        } else if (align == Element.ALIGN_RIGHT) {
            // Right alignment pads with the whole remainder: size 20 gives 88 spaces.
            int blankSize = (LINE_WIDTH - size);
            for (int i = 0; i < blankSize; i++) {
                blank = blank + " ";
            }
        }
        // Alignments other than centre and right get an empty padding paragraph.
        return new Paragraph(blank);
    }

    /**
     * 判断是否需要把单元格画成图片
     *
     * @param ga    ga
     * @param style style
     * @return 是否画成图片
     */
    private boolean checkShowAsImage(CellGUIAttr ga, Style style) {
        // Any single condition is enough to render the cell as an image instead of RTF text.
        // Several of these cover font effects that frFont2RTFFont cannot express, and any
        // background that is not a plain colour.
        return (ga != null && ga.isShowAsImage())
                || (style.getVerticalText() == 1)
                || style.getFRFont().isSubscript()
                || style.getFRFont().isSuperscript()
                || style.getFRFont().isStrikethrough()
                || style.getFRFont().getUnderline() > 1
                || style.getRotation() != 0
                || (style.getTextStyle() != 0)
                || (style.getBackground() != null
                && !(style.getBackground() instanceof ColorBackground));
    }

    private RtfCell paintCell(DynamicUnitList colWidthList, DynamicUnitList rowHeightList,
                              CellElement ce, Style style, Object cv) {
        // Width and height cover the whole merged span at 96 dpi; createImageCellValue later
        // scales them to 72.
        int cellWidth = colWidthList.getRangeValue(ce.getColumn(), ce.getColumn() + ce.getColumnSpan()).toPixI(96);
        int cellHeight = rowHeightList.getRangeValue(ce.getRow(), ce.getRow() + ce.getRowSpan()).toPixI(96);
        BufferedImage image = GraphHelper.createBufferedImage(cellWidth, cellHeight);
        Graphics2D g2d = image.createGraphics();
        //绘制背景
        if (style.getBackground() != null) {
            // The background is painted first so the content drawn next lies on top of it.
            Style.paintBackground(
                    g2d, style,
                    cellWidth, cellHeight);
        }
        // 绘制cell内容
        Style.paintContent(
                g2d, cv,
                style, cellWidth, cellHeight,
                96);

        try {
            // A failure while encoding the image is logged, and an empty RtfCell is returned so
            // the cell slot is still filled.
            return new RtfCell(createImageCellValue(image, style, cellWidth, cellHeight));
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
        return new RtfCell();
    }

    /*
     * 将header和footer的element生成图片，并将该图片加到相应的header和footer中
     */
    private Image createImageFromHFElement(ReportHFProvider hf, ReportPageProvider pageProvider, boolean isHeader) throws Exception {
        // Drawn at 96 dpi and scaled to 75 percent below, which equals 72/96 and matches the
        // export resolution.
        int dpi = 96;
        ReportSettingsProvider settings = pageProvider.getReportSettings();
        float width = pageProvider.getPaperWidth().toPixF(dpi);
        // The image spans the printable width, the paper width less the left and right margins.
        width = width - pageProvider.getMarginLeft().toPixF(dpi) - pageProvider.getMarginRight().toPixF(dpi);
        float height;
        if (isHeader) {
            height = settings.getHeaderHeight().toPixF(dpi);
        } else {
            height = settings.getFooterHeight().toPixF(dpi);
        }
        Rectangle2D margin = new Rectangle2D.Double(0, 0, width, height);
        Image hfImg = null;
        BufferedImage image = GraphHelper.createBufferedImage((int) width, (int) height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = image.createGraphics();
        // The area is filled white before painting, so transparent parts of the header or footer
        // come out white in the PNG.
        g2d.setPaint(Color.white);
        GraphHelper.fill(g2d, margin);
        hf.paint(g2d, margin, (int) margin.getWidth(), pageProvider.getCurrentPageNumber(),
                pageProvider.getTotalPages(), pageProvider.getFirstPage(), false, dpi);
        image.flush();
        g2d.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        // The image is encoded as PNG bytes, because RTF images are built here from encoded data
        // rather than from a BufferedImage.
        hfImg = Image.getInstance(out.toByteArray());
        hfImg.setOriginalType(Image.ORIGINAL_PNG);
        hfImg.scalePercent(75);
        return hfImg;
    }

    private void checkIsDifferentPageSize(Document document, float width, float height, int pageIndex) {
        // The first page has no earlier size to compare with.
        if (pageIndex == 0) {
            return;
        }
        float currentWidth = document.getPageSize().getWidth();
        float currentHeight = document.getPageSize().getHeight();
        // A stored size of 0 is ignored. A change in size is only logged and does not stop the
        // export.
        if ((currentWidth != 0 && currentWidth != width) || (currentHeight != 0 && currentHeight != height)) {
            FRContext.getLogger().error(Inter.getLocText("NS_export_wordPageSize"));
        }
    }

    /**
     * 创建默认单元
     *
     * @param bgColor 背景色
     * @param defs    样式
     * @return cell
     * @throws Exception 异常
     */
    protected Cell createDefaultCell(Color bgColor, Style defs) throws Exception {
        // An empty paragraph that still carries the default style's font, so filler cells use that
        // font.
        Cell cell = new RtfCell(new Paragraph("", this.frFont2RTFFont(defs.getFRFont())));

        cell.setBackgroundColor(bgColor);
        // 四条边指定为与背景同色的1磅边框
        RtfBorderGroup borders = new RtfBorderGroup();
        // All four borders use the background colour, so filler cells show no visible grid against
        // the table background.
        borders.addBorder(Rectangle.TOP, 1, 1, bgColor);
        borders.addBorder(Rectangle.RIGHT, 1, 1, bgColor);
        borders.addBorder(Rectangle.BOTTOM, 1, 1, bgColor);
        borders.addBorder(Rectangle.LEFT, 1, 1, bgColor);
        ((RtfCell) cell).setBorders(borders);
        return cell;
    }

    /**
     * Chooses among three outputs: an image cell for painters, images and HTML; a painted image
     * for styles that plain RTF text cannot show; and a styled text paragraph for the rest.
     */
    protected Cell createCellFromCellElement(CellElement ce, DynamicUnitList colWidthList,
                                             DynamicUnitList rowHeightList) throws Exception {
        Style style = ce.getStyle();
        Object cv = ce.getValue();

        CellGUIAttr ga = ce.getCellGUIAttr();
        // With content printing off, the value is blanked while the style, and so the background,
        // is still applied below.
        if (ga != null && !ga.isPrintContent()) {
            cv = "";
        }

        //如果cellvalue是painter,就先把它转换成image
        if (cv instanceof Painter) {
            int cellWidth = colWidthList.getRangeValue(ce.getColumn(), ce.getColumn() + ce.getColumnSpan()).toPixI(96);
            int cellHeight = rowHeightList.getRangeValue(ce.getRow(), ce.getRow() + ce.getRowSpan()).toPixI(96);
            // An ARGB image is used so the painter's transparent areas stay transparent.
            BufferedImage image = GraphHelper.createBufferedImage(cellWidth, cellHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics2D = image.createGraphics();
            ((Painter) cv).paint(graphics2D, cellWidth, cellHeight, 96, style);
            graphics2D.dispose();
            cv = image;
        } else {
            // The second argument is true when the cell has no GUI attribute, and otherwise
            // follows its show-as-image setting.
            cv = Utils.resolveOtherValue(cv, ga == null ? true : ga.isShowAsImage());
            // HTML text is rendered to an image sized to the merged cell, so the markup is never
            // written as plain RTF text.
            if ((cv instanceof String) && (ga != null) && (ga.isShowAsHTML())) {
                int cellWidth = colWidthList.getRangeValue(ce.getColumn(), ce.getColumn() + ce.getColumnSpan()).toPixI(96);
                int cellHeight = rowHeightList.getRangeValue(ce.getRow(), ce.getRow() + ce.getRowSpan()).toPixI(96);
                cv = PaintUtils.createHTMLContentBufferedImage(cv.toString(), new java.awt.Rectangle(cellWidth, cellHeight),
                        1, 1);
            }
        }

        RtfCell rtfCell;
        //图片使用'drawImage'方式绘图,并对图片进行scale
        //如果单元格值为图片
        if (cv instanceof java.awt.Image) {
            int cellWidth = colWidthList.getRangeValue(ce.getColumn(), ce.getColumn() + ce.getColumnSpan()).toPixI(96);
            int cellHeight = rowHeightList.getRangeValue(ce.getRow(), ce.getRow() + ce.getRowSpan()).toPixI(96);
            rtfCell = new RtfCell(createImageCellValue(cv, style, cellWidth, cellHeight));
        } else if (this.checkShowAsImage(ga, style)) {
            //整个cell画到图片上
            rtfCell = this.paintCell(colWidthList, rowHeightList, ce, style, cv);
        } else {
            // A formula is replaced by its computed result before formatting, so the formula
            // object itself is never printed.
            if (cv instanceof Formula) {
                cv = ((Formula) cv).getResult();
            }
            //其它格式的值用format,返回的结果为string
            String text = Style.valueToText(
                    cv, style.getFormat());//转换为字符串。
            //去掉回车符号
            String resultText = "";
            // Removes both the two-character sequence of a backslash followed by r and real
            // carriage returns; line feeds are kept.
            if( text.indexOf("\\r") != -1 || text.indexOf("\r") != -1 ){
                resultText = text.replaceAll("\\\\r", "").replaceAll("\r", "");
            }else{
                resultText = text;
            }
            Paragraph paragraph = new Paragraph(resultText, this.frFont2RTFFont(style.getFRFont()));
            // Right-aligned text gets right padding; every other alignment gets left
            // padding.
            if (BaseUtils.getAlignment4Horizontal(style, cv) == SwingConstants.RIGHT) {
                // Example conversion: a padding of 27 px gives 20.
                paragraph.setIndentationRight(style.getPaddingRight() * 20 / 27);//得到的是pixel，转成twips
            } else {
                paragraph.setIndentationLeft(style.getPaddingLeft() * 20 / 27);//得到的是pixel，转成twips
            }
            //paragraph对象的前、后段距属性设置
            paragraph.setSpacingBefore(style.getSpacingBefore() * 0.5F);
            paragraph.setSpacingAfter(style.getSpacingAfter() * 0.5F);

            //setLeading()为负值
            paragraph.setLeading(-(style.getFRFont().getSize2D() * 1.2f + style.getLineSpacing()));
            rtfCell = new RtfCell(paragraph);
        }
        if (rtfCell != null) {
            //去掉行高为0的行后的实际跨行数
            int realRowSpan = ce.getRowSpan();
            // Each zero-height row inside the span is subtracted, matching the rows deleted from
            // the table; a 3-row span with one empty row becomes 2.
            for (int i = ce.getRow(); i < ce.getRow() + ce.getRowSpan(); i++) {
                if (rowHeightList.get(i).equal_zero()) {
                    realRowSpan--;
                }
            }
            rtfCell.setColspan(ce.getColumnSpan());
            rtfCell.setRowspan(realRowSpan);

            // Borders, background and alignment are applied only when the cell prints its
            // background or has no GUI attribute.
            if (ce.getCellGUIAttr() == null || ce.getCellGUIAttr().isPrintBackground()) {
                this.applyStyleToRtfCell(rtfCell, style, cv);
            }
        }
        return rtfCell;
    }

    /**
     * Redraws the image into a cell-sized canvas using the style's layout and alignment, encodes
     * it as PNG and scales it from 96 dpi to export size; the caller must pass a java.awt.Image.
     */
    private Image createImageCellValue(Object cv, Style style, int cellWidth, int cellHeight) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.awt.Image image = (java.awt.Image) cv;
        int imageLayout = StyleUtils.changeImageLayout4Draw(image, style.getImageLayout(), cellWidth, cellHeight);
        BufferedImage newImage = GraphHelper.createBufferedImage(cellWidth, cellHeight);
        Graphics2D graphics2D = newImage.createGraphics();
        GraphHelper.paintImage(graphics2D, cellWidth, cellHeight, image, imageLayout, style.getHorizontalAlignment(), style.getVerticalAlignment(), -1, -1);
        graphics2D.dispose();
        BaseUtils.writeImage(newImage, "png", out);
        Image wordImg = Image.getInstance(out.toByteArray());
        //从96的分辨率缩放到导出用的72
        wordImg.scaleAbsolute(cellWidth * EXPORT_RESOLUTION / 96.0F,
                cellHeight * EXPORT_RESOLUTION / 96.0F);
        return wordImg;
    }

    /*
     * 对style进行设置
     * 对背景色和四边的外边框进行处理
     */
    private void applyStyleToRtfCell(RtfCell rtfCell, Style style, Object cv) {
        // 对单元格的背景颜色进行设置
        Background bg = style.getBackground();
        // Stays white when the style's background is missing or not a plain colour, so empty
        // borders are then drawn white.
        Color bc = Color.white;
        if (bg instanceof ColorBackground) {
            rtfCell.setBackgroundColor(((ColorBackground) bg).getColor());
            bc = ((ColorBackground) bg).getColor();
        }
        // 对cell的四边分别进行外边框的设置
        RtfBorderGroup borders = new RtfBorderGroup();
        // Each side is handled on its own: a set border uses the converted style, width and
        // colour, and a side with no border gets a 0.5 border in the background colour.
        if (style.getBorderTop() != 0) {
            borders.addBorder(Rectangle.TOP, this.frBorder2RTFBorder(style.getBorderTop()),
                    this.frBorderWidth2RTFBorderWidth(style.getBorderTop()),
                    style.getBorderTopColor());
        } else {//没边框的话，用背景色设0.5的边框
            borders.addBorder(Rectangle.TOP, 1, 0.5f, bc);
        }
        if (style.getBorderLeft() != 0) {
            borders.addBorder(Rectangle.LEFT, this.frBorder2RTFBorder(style.getBorderLeft()),
                    this.frBorderWidth2RTFBorderWidth(style.getBorderLeft()),
                    style.getBorderLeftColor());
        } else {//没边框的话，用背景色设0.5的边框
            borders.addBorder(Rectangle.LEFT, 1, 0.5f, bc);
        }
        if (style.getBorderBottom() != 0) {
            borders.addBorder(Rectangle.BOTTOM, this.frBorder2RTFBorder(style.getBorderBottom()),
                    this.frBorderWidth2RTFBorderWidth(style.getBorderBottom()),
                    style.getBorderBottomColor());
        } else {//没边框的话，用背景色设0.5的边框
            borders.addBorder(Rectangle.BOTTOM, 1, 0.5f, bc);
        }
        if (style.getBorderRight() != 0) {
            borders.addBorder(Rectangle.RIGHT, this.frBorder2RTFBorder(style.getBorderRight()),
                    this.frBorderWidth2RTFBorderWidth(style.getBorderRight()),
                    style.getBorderRightColor());
        } else {//没边框的话，用背景色设0.5的边框
            borders.addBorder(Rectangle.RIGHT, 1, 0.5f, bc);
        }
        rtfCell.setBorders(borders);
        //设置水平对齐方式
        int hAlign = BaseUtils.getAlignment4Horizontal(style, cv);
        // Alignment values other than left, centre and right leave the cell's default; the
        // vertical alignment below works the same way with top, centre and bottom.
        if (hAlign == SwingConstants.LEFT) {
            rtfCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
        } else if (hAlign == SwingConstants.CENTER) {
            rtfCell.setHorizontalAlignment(Cell.ALIGN_CENTER);
        } else if (hAlign == SwingConstants.RIGHT) {
            rtfCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        }
        // 设置垂直对齐方式
        int vAlign = style.getVerticalAlignment();
        if (vAlign == SwingConstants.TOP) {
            rtfCell.setVerticalAlignment(Cell.ALIGN_TOP);
        } else if (vAlign == SwingConstants.CENTER) {
            rtfCell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        } else if (vAlign == SwingConstants.BOTTOM) {
            rtfCell.setVerticalAlignment(Cell.ALIGN_BOTTOM);
        }
    }

    // 报表的边框线型转换为RTF的边框线型
    private int frBorder2RTFBorder(int b) {
        // Several report styles share an RTF style; for example 3 and 14 both give 5. Any value
        // not listed, such as 2, falls back to 1.
        switch (b) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
            case 14:
                return 5;
            case 4:
                return 4;
            case 5:
                return 1;
            case 6:
                return 7;
            case 7:
                return 4;
            case 9:
                return 8;
            case 11:
                return 9;
            case 15:
                return 7;
            default:
                return 1;
        }
    }

    private float frBorderWidth2RTFBorderWidth(int b) {
        // The width comes from the same line-style size table that GraphHelper uses for report
        // lines.
        return GraphHelper.getLineStyleSize(b);
    }

    private Font frFont2RTFFont(FRFont frFont) {
        int fontStyle;
        // Report style values 0 to 3 map to normal, bold, italic and bold-italic; any other value
        // is treated as normal.
        switch (frFont.getStyle()) {
            case 0:
                fontStyle = Font.NORMAL;
                break;
            case 1:
                fontStyle = Font.BOLD;
                break;
            case 2:
                fontStyle = Font.ITALIC;
                break;
            case 3:
                fontStyle = Font.BOLDITALIC;
                break;
            default:
                fontStyle = Font.NORMAL;
                break;
        }
        // Shadow, strikethrough and underline flags are added to the style value; any non-zero
        // underline type gives a plain underline.
        if (frFont.isShadow()) {//阴影
            fontStyle += RtfFont.STYLE_SHADOW;
        }
        if (frFont.isStrikethrough()) {//删除线
            fontStyle += Font.STRIKETHRU;
        }
        if (frFont.getUnderline() != 0) {
            fontStyle += Font.UNDERLINE;
        }
        String fontname = frFont.getFamily();
        int charset = 0;
        try {
            // The family name's GB18030 bytes are packed one per character through ISO-8859-1, and
            // the charset is set only after this succeeds.
            fontname = new String(fontname.getBytes("gb18030"), "iso-8859-1");
            charset = DEFAULT_CHARSET;
        } catch (UnsupportedEncodingException e) {
        }
        return new RtfFont(
                fontname,
                frFont.getSize2D(),
                fontStyle, frFont.getForeground(), charset);
    }
}

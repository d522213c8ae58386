/*
 * Static helpers that paint report cells, floating elements, HTML content and barcodes onto a
 * Graphics2D, and that measure cell text to derive preferred widths, heights and line counts.
 * paintGridCellContent draws small colored triangles and a direction arrow for a cell's
 * attributes, then paints its value; step counters shift each marker so markers in the same corner
 * sit side by side. The preferred-size methods turn a cell value into display text, then either
 * lay it out in a JEditorPane when it is shown as HTML or count wrapped lines with font metrics.
 * The HTML paths run the markup through convertPt2Px before layout. clipBlockValue splits text
 * into lines the same way and returns only the lines inside a clip rectangle. Apart from
 * constants, the only static state is the font attribute map cache.
 */
package com.fr.report.core;

import com.fr.base.BaseUtils;
import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.GraphHelper;
import com.fr.base.Painter;
import com.fr.base.Style;
import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.base.chart.BaseChartPainter;
import com.fr.data.condition.ListCondition;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.general.Inter;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.FloatElement;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.cell.cellattr.BarcodeAttr;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.cell.cellattr.core.CellUtils;
import com.fr.report.cell.cellattr.core.ResultSubReport;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.report.cell.painter.barcode.BarcodeException;
import com.fr.report.cell.painter.barcode.BarcodeImpl;
import com.fr.report.cell.painter.barcode.core.BarCodeUtils;
import com.fr.stable.CoreConstants;
import com.fr.stable.html.Tag;
import com.fr.stable.unit.FU;
import com.fr.stable.unit.PT;
import com.fr.stable.unit.UNIT;
import com.fr.stable.web.Repository;
import com.fr.web.BaseHTMLWriterUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.SwingConstants;

public class PaintUtils {
    /**
     * Side length in pixels of each triangular marker; a marker at step n is offset by n times
     * this value, so step 1 starts 6 pixels from the corner.
     */
    public final static int CELL_MARK_SIZE = 6;
    public final static Color CELL_HIGHT_LIGHT_MARK_COLOR = new Color(255, 0, 55);
    public final static Color CELL_PRESENT_MARK_COLOR = new Color(0, 255, 200);
    public final static Color CELL_PAGINATION_MARK_COLOR = new Color(55, 255, 0);
    public final static Color CELL_RESULT_MARK_COLOR = new Color(200, 0, 255);
    public final static Color CELL_CONDITION_FILTER_MARK_COLOR = new Color(255, 200, 0);
    public final static Color CELL_PARAMETER_FILTER_MARK_CONLR = new Color(0, 55, 255);
    public final static Color CELL_DIRECTION_MARK_COLOR = Color.GRAY;    //画单元格标志的颜色

    /**
     * Size in pixels of the expand-direction arrow; getPreferredWidth also adds it to the measured
     * text width as slack.
     */
    private static final int UNIT_SIZE = 4;

    /**
     * Private, so the class is used only through its static methods.
     */
    private PaintUtils() {

    }

    /**
     * 绘制gird模板内容
     *
     * @param g          g
     * @param ce         单元格
     * @param ceWidth    单元格宽度
     * @param ceHeight   单元格高度
     * @param resolution 分辨率
     */
    public static void paintGridCellContent(Graphics2D g, TemplateCellElement ce, int ceWidth, int ceHeight, int resolution) {
        // step counts markers drawn at the top left, rightStep those at the top right, and dsStep
        // those at the bottom left; each drawn marker bumps its counter so the next one in that
        // corner moves over by CELL_MARK_SIZE.
        int step = 0;
        int rightStep = 0;
        int dsStep = 0;
        // The highlight helper draws at the corner origin whatever step it is given; if it draws,
        // step becomes 1 for the present marker.
        if ((ce.getHighlightGroup() != null) && (ce.getHighlightGroup().size() > 0)) {
            if (paintHighlightGroupMarkWhenExsit(g, ce, step)) {
                step++;
            }
        }
        // With a highlight marker already drawn, step is 1 here, so the present triangle spans x
        // from 6 to 12.
        if (ce.getPresent() != null) {
            if (paintPresentMarkWhenExsit(g, ce, step)) {
                step++;
            }
        }

        // The pagination marker takes rightStep 0, so the later result marker moves one slot to
        // the left when both appear.
        if (isRightTopMarker(ce)) {
            if (paintPaginationMarkWhenExsit(g, ce, ceWidth, rightStep)) {
                rightStep++;
            }
        }

        // The widget icon and the expand arrow depend only on cell attributes, so they are drawn
        // before the null-value check and still appear on empty cells.
        paintWidgetMarkWhenExsit(g, ce, ceWidth, ceHeight);

        paintExpandMarkWhenExsit(g, ce);

        // A null value ends painting here, so no value-based marker or content is drawn for it.
        Object v = ce.getValue();
        if (v == null) {
            return;
        }

        // Shares rightStep with pagination: with both present, pagination fills x from ceWidth-7
        // to ceWidth-1 and the result marker x from ceWidth-13 to ceWidth-7.
        if (paintResultMarkWhenExsit(g, v, ceWidth, rightStep)) {
            rightStep++;
        }

        // The parameter marker is tried before the condition marker, so with both present the
        // parameter triangle takes bottom-left slot 0 and the condition triangle slot 1.
        if (paintDSColumnParametermarkWhenExsit(g, v, ceHeight, dsStep)) {
            dsStep++;
        }

        if (paintDSColumnConditionmarkWhenExsit(g, v, ceHeight, dsStep)) {
            dsStep++;
        }

        // A formula is unwrapped to its content, so a formula whose content is a sub-report still
        // gets the sub-report icon.
        if (v instanceof Formula) {
            v = ((Formula) v).getContent();
        }
        if (v instanceof ResultSubReport) {

            // A sub-report is shown as an icon no larger than 16 by 16 pixels, aligned by the cell
            // style; every other value goes to Style.paintContent.
            BufferedImage img = BaseUtils.readImage("/com/fr/base/images/report/painter/subReport.png");
            GraphHelper.paintImage(g, ceWidth, ceHeight, img, 1,
                    BaseUtils.getAlignment4Horizontal(ce.getStyle(), img), ce.getStyle().getVerticalAlignment(),
                    ceWidth > 16 ? 16 : ceWidth, ceHeight > 16 ? 16 : ceHeight);

        } else {
            Style.paintContent(g, v, ce.getStyle(), ceWidth, ceHeight, resolution);
        }
    }


    /**
     * 绘制单元格高亮属性
     *
     * @param g    g
     * @param ce   单元格
     * @param step 偏移量
     */
    private static boolean paintHighlightGroupMarkWhenExsit(Graphics2D g, TemplateCellElement ce, int step) {
        // Fills the right triangle (0,0), (0,6), (6,0) in the top-left corner; the paint in use
        // before is put back so the caller's paint is unchanged.
        if ((ce.getHighlightGroup() != null) && (ce.getHighlightGroup().size() > 0)) {
            Paint old = g.getPaint();
            g.setPaint(CELL_HIGHT_LIGHT_MARK_COLOR);
            // Even-odd winding with room for three points; fill closes the path, so only two edges
            // are given.
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
            gp.moveTo(0, 0);
            gp.lineTo(0, CELL_MARK_SIZE);
            gp.lineTo(CELL_MARK_SIZE, 0);
            GraphHelper.fill(g, gp);
            g.setPaint(old);
            return true;
        }
        return false;
    }

    /**
     * 绘制单元格present属性
     *
     * @param g    g
     * @param ce   单元格
     * @param step 偏移量
     */
    private static boolean paintPresentMarkWhenExsit(Graphics2D g, TemplateCellElement ce, int step) {
        if (ce.getPresent() != null) {
            Paint old = g.getPaint();
            g.setPaint(CELL_PRESENT_MARK_COLOR);
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
            // The triangle is shifted right by step slots: at step 1 its corners are (6,0), (6,6)
            // and (12,0).
            gp.moveTo(0 + step * CELL_MARK_SIZE, 0);
            gp.lineTo(0 + step * CELL_MARK_SIZE, CELL_MARK_SIZE);
            gp.lineTo(CELL_MARK_SIZE + step * CELL_MARK_SIZE, 0);
            GraphHelper.fill(g, gp);
            g.setPaint(old);
            return true;
        }
        return false;
    }

    /**
     * 绘制单元格翻页属性
     *
     * @param g       g
     * @param ce      单元格
     * @param ceWidth 单元格宽度
     * @param step    偏移量
     */
    private static boolean paintPaginationMarkWhenExsit(Graphics2D g, TemplateCellElement ce, int ceWidth, int step) {
        if (isRightTopMarker(ce)) {
            Paint old = g.getPaint();
            g.setPaint(CELL_PAGINATION_MARK_COLOR);
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
            // Slots are counted leftward from ceWidth-1: at step 0 the corners are (ceWidth-1,0),
            // (ceWidth-1,6) and (ceWidth-7,0).
            gp.moveTo(ceWidth - 1 - step * CELL_MARK_SIZE, 0);
            gp.lineTo(ceWidth - 1 - step * CELL_MARK_SIZE, CELL_MARK_SIZE);
            gp.lineTo(ceWidth - 1 - (step + 1) * CELL_MARK_SIZE, 0);
            GraphHelper.fill(g, gp);
            g.setPaint(old);
            return true;
        }
        return false;
    }


    /**
     * 右上角的翻页标记
     *
     * @param ce 单元格
     * @return 是否为翻页标记
     */
    private static boolean isRightTopMarker(TemplateCellElement ce) {
        // True when the cell has page attributes and any of its four page-break flags is set; a
        // null attribute object yields false.
        return ce.getCellPageAttr() != null && (ce.getCellPageAttr().isPageAfterColumn() ||
                ce.getCellPageAttr().isPageBeforeColumn() ||
                ce.getCellPageAttr().isPageAfterRow() ||
                ce.getCellPageAttr().isPageBeforeRow());
    }


    /**
     * 绘制单元格运算属性
     *
     * @param g       g
     * @param v       单元格对象
     * @param ceWidth 单元格宽度
     * @param step    步长
     */
    private static boolean paintResultMarkWhenExsit(Graphics2D g, Object v, int ceWidth, int step) {
        // Drawn only for a DSColumn whose result is non-null and differs from the literal "$$$";
        // other values leave rightStep unchanged.
        if ((v instanceof DSColumn) && (((DSColumn) v).getResult() != null) && (!ComparatorUtils.equals(((DSColumn) v).getResult(), "$$$"))) {
            Paint old = g.getPaint();
            g.setPaint(CELL_RESULT_MARK_COLOR);
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
            gp.moveTo(ceWidth - step * CELL_MARK_SIZE - 1, 0);
            gp.lineTo(ceWidth - step * CELL_MARK_SIZE - 1, CELL_MARK_SIZE);
            gp.lineTo(ceWidth - (step + 1) * CELL_MARK_SIZE - 1, 0);
            GraphHelper.fill(g, gp);
            g.setPaint(old);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 绘制body部分包含的控件水印。
     *
     * @param g     绘图对象
     * @param ce    单元格
     * @param ceHei 单元格高
     * @param ceWid 单元格宽
     */
    private static void paintWidgetMarkWhenExsit(Graphics2D g, TemplateCellElement ce, int ceWid, int ceHei) {
        if (ce.getWidget() != null) {
            //控件图标
            Image img = ((ImageIcon) ReportUtils.createWidgetIcon(ce.getWidget().getClass())).getImage();

            // The 15 by 15 icon is drawn at 67 percent alpha in the bottom-right corner;
            // afterwards the composite is set to plain SRC_OVER rather than to the composite in
            // use before.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.67f));
            g.drawImage(img, ceWid - 15, ceHei - 15, 15, 15, null);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
        }
    }

    /**
     * 绘制可扩展单元格方向属性
     *
     * @param g  g
     * @param ce 单元格
     */
    private static void paintExpandMarkWhenExsit(Graphics2D g, TemplateCellElement ce) {
        CellExpandAttr expandAttr = ce.getCellExpandAttr();
        if (expandAttr != null) {
            // Direction DOWN draws a down arrow and RIGHT a right arrow. Any other value draws nothing.
            if (expandAttr.getDirection() == CellExpandAttr.DOWN) {

                //向下的向量
                Paint old = g.getPaint();
                g.setPaint(CELL_DIRECTION_MARK_COLOR);
                // The down arrow is a vertical stroke from (2,0) to (2,5) and two strokes from
                // that tip back up to (0,2) and (4,2).
                GraphHelper.drawLine(g, UNIT_SIZE / 2.0d, 0, UNIT_SIZE / 2.0, UNIT_SIZE + 1);
                GraphHelper.drawLine(g, UNIT_SIZE / 2.0d, UNIT_SIZE + 1, 0, UNIT_SIZE / 2.0);
                GraphHelper.drawLine(g, UNIT_SIZE / 2.0d, UNIT_SIZE + 1, UNIT_SIZE, (UNIT_SIZE / 2));
                g.setPaint(old);

            } else if (expandAttr.getDirection() == CellExpandAttr.RIGHT) {

                //右方向的向量
                Paint old = g.getPaint();
                g.setPaint(CELL_DIRECTION_MARK_COLOR);
                // The right arrow is a horizontal stroke from (0,2) to (5,2) and two strokes from
                // that tip back to (2,0) and (2,4).
                GraphHelper.drawLine(g, 0, UNIT_SIZE / 2.0d, UNIT_SIZE + 1, UNIT_SIZE / 2.0);
                GraphHelper.drawLine(g, UNIT_SIZE + 1, UNIT_SIZE / 2.0, UNIT_SIZE / 2.0, 0);
                GraphHelper.drawLine(g, UNIT_SIZE + 1, UNIT_SIZE / 2.0, UNIT_SIZE / 2.0, UNIT_SIZE);
                g.setPaint(old);
            }
        }
    }

    /**
     * 绘制过滤条件
     *
     * @param g        g
     * @param v        单元格值
     * @param ceHeight 单元格高度
     * @param step     步长
     */
    private static boolean paintDSColumnConditionmarkWhenExsit(Graphics2D g, Object v, int ceHeight, int step) {
        // Any non-null condition earns the marker except a ListCondition with zero join
        // conditions, which counts as no filter.
        if ((v instanceof DSColumn) && (((DSColumn) v).getCondition() != null) && (!((((DSColumn) v).getCondition() instanceof ListCondition) && (((ListCondition) ((DSColumn) v).getCondition()).getJoinConditionCount() == 0)))) {
            Paint old = g.getPaint();
            g.setPaint(CELL_CONDITION_FILTER_MARK_COLOR);
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
            // Bottom-left triangle for slot s: (6s, h-1), (6s+7, h-1), (6s, h-8); for s = 1 and h
            // = 20 that is (6,19), (13,19), (6,12).
            gp.moveTo(0 + step * CELL_MARK_SIZE, ceHeight - 1);
            gp.lineTo(CELL_MARK_SIZE * (step + 1) + 1, ceHeight - 1);
            gp.lineTo(0 + step * CELL_MARK_SIZE, ceHeight - 1 - 1 - CELL_MARK_SIZE);
            GraphHelper.fill(g, gp);
            g.setPaint(old);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 绘制参数过滤
     *
     * @param g        g
     * @param v        单元格值
     * @param ceHeight 单元格高度
     * @param step     步长
     */
    private static boolean paintDSColumnParametermarkWhenExsit(Graphics2D g, Object v, int ceHeight, int step) {
        // Drawn only when the DSColumn has a non-null, non-empty parameter array; shape and slot
        // rules match the condition marker.
        if ((v instanceof DSColumn) && (((DSColumn) v).getParameters() != null) && (((DSColumn) v).getParameters().length > 0)) {
            Paint old = g.getPaint();
            g.setPaint(CELL_PARAMETER_FILTER_MARK_CONLR);
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
            gp.moveTo(0 + step * CELL_MARK_SIZE, ceHeight - 1);
            gp.lineTo((step + 1) * CELL_MARK_SIZE + 1, ceHeight - 1);
            gp.lineTo(0 + step * CELL_MARK_SIZE, ceHeight - 1 - 1 - CELL_MARK_SIZE);
            GraphHelper.fill(g, gp);
            g.setPaint(old);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Painting order is background, content, then border, so the border lies on top; an image
     * value is first rendered into an image with the style's background by CellUtils.
     */
    public static void paintFloatElement(Graphics2D g, FloatElement element, int ceWidth, int ceHeight, int resolution) {
        Style.paintBackground(g, element.getStyle(), ceWidth, ceHeight);
        Object v = element.getValue();
        if (v instanceof Formula) {
            v = ((Formula) v).getContent();
        }
        if (v instanceof java.awt.Image) {
            v = CellUtils.value2ImageWithBackground(v, resolution, element.getStyle(), ceWidth, ceHeight);
        }
        Style.paintContent(g, v, element.getStyle(), ceWidth, ceHeight, resolution);
        Style.paintBorder(g, element.getStyle(), ceWidth, ceHeight);
    }


    /**
     * 绘制浮动元素
     *
     * @param g               g
     * @param element         浮动元素
     * @param paintRect       绘制区域
     * @param clipRect        裁剪区域
     * @param resolution      分辨率
     */
    public static void paintFloatElement(Graphics2D g, FloatElement element, Rectangle paintRect, Rectangle clipRect, int resolution) {
        // The rectangle form hands the raw value to Style.paintContent without unwrapping a
        // Formula or converting images.
        Style.paintBackground(g, element.getStyle(), paintRect, clipRect);
        Style.paintContent(g, element.getValue(), resolution, element.getStyle(), paintRect, clipRect);
        Style.paintBorder(g, element.getStyle(), paintRect, clipRect);
    }

    /**
     * 绘HTML内容
     *
     * @param g               绘图对象
     * @param htmlContent     要绘制的HTML内容
     * @param resolution      分辨率
     * @param eleStyle        ele内容
     * @param paintRect       绘制区域
     * @param clipRect        裁剪区域
     */
    public static void paintHTMLContent(Graphics2D g, String htmlContent, int resolution, Style eleStyle, Rectangle paintRect, Rectangle clipRect) {

        // The HTML is rendered at offset (0,0) into an image sized to paintRect, and that image is
        // painted as ordinary content with the clip applied.
        BufferedImage img = PaintUtils.createHTMLContentBufferedImage(htmlContent, paintRect, 0, 0);

        Style.paintContent(g, img, resolution, eleStyle, paintRect, clipRect);

    }

    /**
     * 把图表组件写成图表配置，其他组件写成图片标签
     *
     * @param painter 图表组件
     * @param repo    模板器仓库
     * @param width   宽带
     * @param height  高度
     * @param style   样子
     * @param tag     目标标签
     */
    public static void paintTag(Painter painter, Repository repo, int width, int height, Style style, Tag tag) {
        // A chart painter is written as its JSON config in the "widget" attribute with top
        // vertical alignment; any other painter is rasterized at the repository resolution and
        // added as an image sub-tag.
        if (painter instanceof BaseChartPainter) {
            tag.attr("widget", ((BaseChartPainter) painter).createJSONConfig(repo, width, height).toString());
            tag.css("vertical-align", "top");

        } else {
            tag.sub(BaseHTMLWriterUtils.createImageTag4RepoWithCheckVml(CellUtils.value2Image(painter, repo.getResolution(), style, width, height), new Dimension(width, height), repo));

        }

    }

    /**
     * 绘制HTML内容
     *
     * @param htmlValue   内容
     * @param dataColumn  宽
     * @param startX      横向偏移
     * @param startY      纵向偏移
     * @return 图片
     */
    public static BufferedImage createHTMLContentBufferedImage(String htmlValue, Rectangle dataColumn, int startX, int startY) {
        // The image is created before the width check, so a zero-width column returns an empty
        // image of that size instead of laying out HTML.
        BufferedImage bi = GraphHelper.createBufferedImage(dataColumn.width, dataColumn.height, BufferedImage.TYPE_INT_ARGB);

        if (dataColumn.width == 0) {
            return bi;
        }

        StringBuffer html = new StringBuffer();
        // Wrapping in a div of the column's pixel width makes the editor pane lay the text out at
        // that width; pt lengths are converted to px first.
        html.append("<div style='width:").append(dataColumn.width).append("px;height:100%;'>");
        html.append(convertPt2Px(htmlValue)).append("</div>");
        JEditorPane editorPane = new JEditorPane();
        editorPane.setContentType("text/html");
        editorPane.setText(html.toString());

        // The preferred size is the pane's natural layout size; convertRate shrinks or grows it to
        // the column width, so a 400 pixel wide layout in a 200 pixel column gives 0.5.
        Dimension d = editorPane.getPreferredSize();

        Graphics2D g = bi.createGraphics();

        double convertRate = dataColumn.width / (d.width * 1.0);
        // The offset is applied before scaling, so startX and startY are in unscaled image pixels.
        g.translate(startX, startY);

        g.setPaint(Color.WHITE);

        g.scale(convertRate, convertRate);

        // The pane has no bounds until setSize, and painting without them would show nothing.
        editorPane.setSize(d);
        editorPane.paint(g);

        bi.flush();
        bi.flush();
        g.translate(-startX, -startY);
        g.dispose();
        return bi;
    }

    /**
     * 字符个数
     *
     * @param text        内容
     * @param style       样式
     * @param font        字体
     * @param width       宽度
     * @param isShowAsPic 是否图像
     * @return 是否
     */
    public static int getLineTextCount(String text, Style style, Font font, double width, boolean isShowAsPic) {
        // Rotated text is always counted as a single line.
        if (style.getRotation() != 0) {
            return 1;
        }
        int freeLineNum = 0;
        int wrapLineNum = 0;
        if (font == null) {
            font = style.getFRFont();
        }
        FontMetrics fontMetrics = GraphHelper.getFontMetrics(font);

        // text must be non-null; freeLineNum stays 0, so the result is just the counted lines.
        char[] textChars = text.toCharArray();
        // Any nonzero text style counts only explicit line breaks; style 0 also wraps lines by the
        // available width.
        if (style.getTextStyle() != 0) {
            wrapLineNum = dealNotWrapTextCount(textChars, wrapLineNum);
        } else {
            wrapLineNum = dealWrapTextCount(textChars, wrapLineNum, style, font, fontMetrics, width);
        }
        return freeLineNum + wrapLineNum;
    }

    /**
     * Counts lines for non-wrapping text. A real newline or a literal backslash-n ends a line, and
     * textAfterBreak marks text after the last break. For example, "a\nb" gives 2, "a\n" gives 1,
     * and empty text gives 0.
     */
    private static int dealNotWrapTextCount(char[] textChars, int textCount) {
        boolean textAfterBreak = false;
        for (int i = 0; i < textChars.length; i++) {
            if (textChars[i] == '\\') {
                if (i + 1 < textChars.length && textChars[i + 1] == 'n') {
                    i++;
                    textCount++;
                    if (textAfterBreak) {
                        textAfterBreak = false;
                    }
                } else {
                    if (!textAfterBreak) {
                        textAfterBreak = true;
                    }
                }
            } else if (textChars[i] == '\n') {
                textCount++;
                if (textAfterBreak) {
                    textAfterBreak = false;
                }
            } else {
                if (!textAfterBreak) {
                    textAfterBreak = true;
                }
            }
        }
        if (textAfterBreak) {
            textCount++;
        }
        return textCount;
    }

    /**
     * Counts lines after word wrap. A run of letters and digits is measured as one word in
     * charWidth, while other characters add the previous character's width to present and keep
     * their own width pending in charWidth. A line is counted when the pending width would
     * overflow, at each break, and once at the end, so empty text gives 1.
     */
    private static int dealWrapTextCount(char[] textChars, int textCount, Style style, Font font, FontMetrics fontMetrics, double width) {
        boolean lineHasText = false;
        double present = 0;
        double charWidth = 0;
        // Fallback font for characters the given font cannot display: the family is the localized
        // "Song_TypeFace" text, with the same style and size.
        Font displayFont = FRFont.getInstance(Inter.getLocText("Song_TypeFace"), font.getStyle(), font.getSize());
        // Usable width is width minus left padding, right padding (a right padding of exactly 2
        // counts as 0) and the left border; for width 100, paddings 3 and 3 and border 1 that is
        // 93.
        double reWidth = width - style.getPaddingLeft() - (style.getPaddingRight() == 2 ? 0 : style.getPaddingRight()) - style.getBorderLeftWidth();
        for (int i = 0; i < textChars.length; i++) {
            // A letter or digit right after another extends the current word; if the word alone
            // would pass reWidth it forces a new line, first closing any line holding earlier
            // text.
            if (i != 0 && BaseUtils.isNumOrLetter(textChars[i]) && BaseUtils.isNumOrLetter(textChars[i - 1])) {
                if (charWidth + fontMetrics.charWidth(textChars[i]) > reWidth) {
                    if (present > 0) {
                        textCount++;
                        lineHasText = false;
                        present = 0;
                    }
                    textCount++;
                    charWidth = 0;
                }
                charWidth += fontMetrics.charWidth(textChars[i]);
            } else if (textChars[i] == '\n' || isLN(textChars, i)) {
                i = isLN(textChars, i) ? i + 1 : i;
                // If the pending width overflows on a line that already has text, the break closes
                // two lines: the overflowed part and the line ended by the break.
                if (present + charWidth > reWidth && lineHasText) {
                    textCount++;
                    textCount++;
                } else {
                    textCount++;
                }
                lineHasText = false;
                present = 0;
                charWidth = 0;
            } else {
                // A doubled backslash is consumed as one character, and the second backslash is
                // the one measured.
                if (textChars[i] == '\\' && i + 1 < textChars.length) {
                    if (textChars[i + 1] == '\\') {
                        i++;
                    }
                }

                // Before adding the pending width, an overflow on a non-empty line starts a new
                // line with present reset to 0.
                if (present + charWidth > reWidth && lineHasText) {
                    textCount++;
                    present = 0;
                }
                lineHasText = true;
                present += charWidth;
                if (font.canDisplay(textChars[i])) {
                    charWidth = fontMetrics.charWidth(textChars[i]);
                } else {
                    charWidth = (GraphHelper.getFontMetrics(displayFont)).charWidth(textChars[i]);
                }
            }
        }
        // The last line is always counted, plus one more when its pending width still overflows.
        if (present + charWidth > reWidth && lineHasText) {
            textCount++;
            textCount++;
        } else {
            textCount++;
        }
        return textCount;
    }

    /**
     * True at a backslash followed by 'n'; the bounds check keeps a trailing backslash from
     * reading past the end.
     */
    private static boolean isLN(char[] array, int i) {
        return array[i] == '\\' && i + 1 < array.length && array[i + 1] == 'n';
    }


    /**
     * 得到首选列宽
     *
     * @param ce    单元格元素
     * @param value 列宽
     * @return 首选
     */
    public static UNIT getPreferredWidth(CellElement ce, UNIT value) {
        // A null cell gives zero width instead of throwing.
        if (ce == null) {
            return UNIT.ZERO;
        }
        Object v = ce.getValue();
        // A formula is measured by its result, or as empty text when it has no result yet.
        if (v instanceof Formula) {
            if (((Formula) v).getResult() != null) {
                v = ((Formula) v).getResult();
            } else {
                v = "";
            }
        }

        Style cs = ce.getStyle();
        if (cs == null){
            cs = Style.DEFAULT_STYLE;
        } 
        // A missing GUI attribute is replaced by a default instance, so the show-as flags below
        // never see null.
        CellGUIAttr guiAttr = ce.getCellGUIAttr() == null ? new CellGUIAttr() : ce.getCellGUIAttr();
        v = Utils.resolveOtherValue(v, guiAttr.isShowAsImage());
        String content = Style.valueToText(v, cs.getFormat());
        // Metrics use the font at 96 dpi, so the width is in 96 dpi pixels and converted back with
        // the same resolution; 50 pixels of text becomes 54 pixels plus the left padding in
        // points.
        FontMetrics fm = GraphHelper.getFontMetrics(cs.getFRFont().applyResolutionNP(96));
        PT paddingLeft = new PT(cs.getPaddingLeft());
        // For HTML the passed value is used by getHtmlWidth as the target height, not as a width.
        if (guiAttr.isShowAsHTML()) {
            return getHtmlWidth(content, value);
        } else {
            return FU.valueOfPix(fm.stringWidth(content) + UNIT_SIZE, 96).add(paddingLeft);
        }
    }

    /**
     * 获取单元格指定宽度下首选高度
     *
     * @param ce    单元格元素
     * @param value 列宽
     * @return 首选
     */
    public static UNIT analyzeCellElementPreferredHeight(CellElement ce, UNIT value) {
        // Uses the show value, whereas getPreferredWidth measures the stored value.
        Object v = ce.getShowValue();
        Style cs = ce.getStyle();
        if (v instanceof Formula) {
            if (((Formula) v).getResult() != null) {
                v = ((Formula) v).getResult();
            } else {
                v = "";
            }
        }
        CellGUIAttr guiAttr = ce.getCellGUIAttr() == null ? new CellGUIAttr() : ce.getCellGUIAttr();
        // Strings and Integers are measured as they are; other values go through
        // Utils.resolveOtherValue with the cell's image and download flags.
        boolean isValueString = (v instanceof String) || (v instanceof Integer);

        if (!isValueString) {
            v = Utils.resolveOtherValue(v, guiAttr.isShowAsImage(), guiAttr.isShowAsDownload(), null, true);
        }
        String content = Style.valueToText(v, cs.getFormat());
        if (guiAttr.isShowAsHTML()) {
            return getHtmlHeight(content, value);
        } else {
            // This branch runs only when HTML display is off, so false is passed as the flag.
            return analyzeCellElementPreferredHeight(content, cs, value, guiAttr.isShowAsHTML());
        }
    }

    /**
     * Lays the HTML out at the target width and scales its preferred height by target width over
     * preferred width; a 400 by 100 layout at a 200 pixel target gives 50 pixels.
     */
    private static UNIT getHtmlHeight(String text, UNIT value) {
        double targetPix = value.toPixD(96);
        Dimension d = getHtmlContentDimension(text, new StringBuffer("<div style='width:").append(targetPix).append("px;height:100%;'>"));
        double scale = targetPix / d.getWidth();
        return FU.valueOfPix((int) (d.getHeight() * scale), 96);
    }

    /**
     * Mirror of getHtmlHeight: the target fixes the div height, and the preferred width is scaled
     * by target height over preferred height.
     */
    private static UNIT getHtmlWidth(String text, UNIT value) {
        double targetPix = value.toPixD(96);
        Dimension d = getHtmlContentDimension(text, new StringBuffer("<div style='height:").append(targetPix).append("px;width:100%;'>"));
        double scale = targetPix / d.getHeight();
        return FU.valueOfPix((int) (d.getWidth() * scale), 96);
    }

    /**
     * Appends the converted text and closing div to the opening div built by the caller, then
     * measures the result in a fresh JEditorPane.
     */
    private static Dimension getHtmlContentDimension(String text, StringBuffer html) {
        html.append(convertPt2Px(text)).append("</div>");
        JEditorPane editorPane = new JEditorPane();
        editorPane.setContentType("text/html");
        editorPane.setText(html.toString());
        return editorPane.getPreferredSize();
    }

    /**
     * 单元格中的pt长度转换到像素
     *
     * @param htmlValue HTML内容
     * @return 转换后的HTML内容
     */
    private static String convertPt2Px(String htmlValue) {

        try {
            int offset = -1;

            // Every "pt" length is rewritten in place, and the loop repeats until none is left.
            // The number is read back from the nearest space or colon within the preceding 9
            // characters. For example, "font-size:12pt" becomes 16px at 96 dpi (12 × 96 / 72). Any
            // parse error, or a "pt" with no space or colon before it, ends the loop, and the
            // string is returned as converted so far.
            while ((offset = htmlValue.indexOf("pt")) != -1) {
                int start = 0;

                // Looks at the 'p' and up to nine characters before it for a space or colon; index
                // 0 is never accepted, and when nothing matches start is left at offset minus 9.
                for (int i = 0; i < 10; i++) {
                    start = offset - i;

                    if ((start > 0) && ((htmlValue.charAt(start) == ' ') || (htmlValue.charAt(start) == ':'))) {
                        break;
                    }
                }

                if (start != 0) {
                    // The text between the separator and "pt", with colons removed and trimmed,
                    // must parse as a number; otherwise the exception ends conversion.
                    String pt = htmlValue.substring(start, offset).replaceAll(":", "").trim();
                    double value = Double.parseDouble(pt);
                    // The separator is kept and the "pt" is dropped, so the next indexOf finds the
                    // following pt length.
                    htmlValue = htmlValue.substring(0, start + 1) + PT.pt2pix(value, 96) + "px" + htmlValue.substring(offset + 2);
                } else {
                    break;
                }
            }

        } catch (Exception e) {
            // Only the message is logged; the partially converted string is still returned.
            FRContext.getLogger().error(e.getMessage());
        }

        return htmlValue;
    }


    /**
     * 得到首选高度
     *
     * @param content 内容
     * @param cs      背景
     * @param value   宽度
     * @return 首选高度
     */
    private static UNIT analyzeCellElementPreferredHeight(String content, Style cs, UNIT value, boolean isHtml) {
        // A null style falls back to the default style.
        if (cs == null){
            cs = Style.DEFAULT_STYLE;
        } 
        if (content != null && (content.length() > 0)) {
            // Rotated text gets the height of its rotated string bounds in points, without line
            // counting.
            if (cs.getRotation() != 0) {
                return PT.valueOf((float) GraphHelper.stringDimensionWithRotation(content, cs.getFRFont(), -cs.getRotation(), CoreConstants.DEFAULT_FRC).getHeight());
            }
            // The font is resized to its show size at 96 dpi and the width converted to 96 dpi
            // pixels, so both sides of the wrap measure match.
            FRFont srcfrFont = cs.getFRFont().applySize(cs.getFRFont().getShowSize(96));
            int lineCount = PaintUtils.getLineTextCount(content, cs, srcfrFont, value.toPixD(96), isHtml);
            int lineHeightPix = GraphHelper.getFontMetrics(srcfrFont).getHeight(); //字体高度，像素为单位 
            // Height is spacing before and after plus line spacing per line, in points, plus the
            // font pixel height per line; 3 lines, line spacing 2 and font height 16 give 6 pt
            // plus 48 px.
            return PT.valueOf(cs.getSpacingAfter() + cs.getSpacingBefore() + cs.getLineSpacing() * (lineCount)).add(FU.valueOfPix(lineHeightPix * lineCount, 96));
        } else {
            return PT.valueOf(0.0F);
        }
    }

    /**
     * 真对clip时做了剪切的块元素，对value进行裁减操作
     *
     * @param value      单元格值
     * @param style      样式
     * @param size       元素大小
     * @param srcRect    裁剪区域
     * @param resolution 分辨率
     * @return 裁剪后的文本
     */
    public static String clipBlockValue(Object value, Style style, Rectangle size, Rectangle srcRect, int resolution) {
        // A null value, or a clip that misses the element vertically, yields null.
        if (value == null) {
            return null;
        }
        // A formula is clipped by its result, which may itself be null.
        if (value instanceof Formula) {
            value = ((Formula) value).getResult();
        }
        //转成行集合 并去掉换行符

        if (srcRect.y >= size.height || srcRect.y + srcRect.height <= 0) {
            return null;
        }
        //裁减的初始行数减一等于第几行 
        int startY = srcRect.y > 0 ? srcRect.y : 0;

        //裁减的结束行数等于第几行
        int endY = srcRect.y + srcRect.height < size.height ? srcRect.y + srcRect.height : size.height;

        // A clip entirely left or right of the element also yields null; lines are then chosen
        // only by the vertical range.
        if (srcRect.x >= size.width || srcRect.x + srcRect.width <= 0) {
            return null;
        }
        //裁减的初始列数减一等于第几列　
        int startX = srcRect.x > 0 ? srcRect.x : 0;
        //裁减的结束行数等于第几列
        int endX = srcRect.x + srcRect.width < size.width ? srcRect.x + srcRect.width : size.width;

        // The font is scaled to the output resolution, and text is split into lines at the
        // element's width.
        FRFont font = style.getFRFont().applyResolutionNP(resolution);
        // value, or the formula result, is clipped as the text it shows in the style's format.
        List lineText = BaseUtils.getLineTextList(Style.valueToText(value, style.getFormat()), style, font, size.width);
        // No lines means nothing to show, so null is returned.
        if (lineText.isEmpty()) {
            return null;
        }

        double spacingBefore = PT.pt2pix(style.getSpacingBefore(), resolution);
        double spacingAfter = PT.pt2pix(style.getSpacingAfter(), resolution);
        // One line's vertical pitch in pixels: line spacing plus font height; textHeight is the
        // whole block including spacing.
        double text_h_offset = PT.pt2pix(style.getLineSpacing(), resolution) + GraphHelper.getFontMetrics(font).getHeight();
        double textHeight = spacingBefore + lineText.size() * text_h_offset + spacingAfter;
        // Both values are cut to int; headerInterval is where the first line starts inside the
        // element.
        int contentLength = (int) textHeight;
        int headerInterval = (int) spacingBefore;
        // 底对齐时文本起始位置下移
        switch(style.getVerticalAlignment()){
            // For bottom alignment, the text start moves down by the unused height.
            case SwingConstants.BOTTOM:
                headerInterval += (size.height - contentLength);
                break;
        }

        // Null when the clip ends at or above the first line or starts below the last.
        if (endY <= headerInterval || startY > (headerInterval + text_h_offset * lineText.size())) {
            return null;
        }

        int lineStart = getLineStart(lineText, text_h_offset, headerInterval, startY);
        int lineEnd = getLineEnd(lineText, text_h_offset, endY, headerInterval);

        // The chosen lines are joined with no separator between them.
        String linestr = "";
        for (; lineStart <= lineEnd; lineStart++) {
            linestr += lineText.get(lineStart);
        }
        return linestr;
    }

    /**
     * 开始clip地方　从第几行开始裁
     * <p/>
     * 改方法中区间为 [textStartY,startY]
     *
     * @param lineText      行集合
     * @param text_h_offset 行高
     * @param textStartY    文本起始位置
     * @param startY        裁剪起始位置
     * @return 起始行
     */
    private static int getLineStart(List lineText, double text_h_offset, int textStartY, int startY) {
        // Stays 0 when startY lies above the first line.
        int lineStart = 0;
        for (int i = 0; i < lineText.size(); i++) {
            if (textStartY + text_h_offset * i <= startY
                    && textStartY + text_h_offset * (i + 1) > startY) {
                // A line with more than half its pitch above the clip is skipped, so the clip
                // starts at the next line.
                if ((startY - textStartY - text_h_offset * i) > text_h_offset / 2) {
                    lineStart = i + 1;
                } else {
                    lineStart = i;
                }
            }
        }
        return lineStart;
    }

    /**
     * 结束clip地方　裁到第几行
     * <p/>
     * 改方法中区间为 [startY, endY)
     *
     * @param lineText      行集合
     * @param text_h_offset 行高
     * @param endY          裁剪结束位置
     * @param textStartY    文本起始位置
     * @return 结束行
     */
    private static int getLineEnd(List lineText, double text_h_offset, int endY, int textStartY) {
        // Stays at the last line when endY lies below the text.
        int lineEnd = lineText.size() - 1;
        for (int i = 0; i < lineText.size(); i++) {
            if (textStartY + text_h_offset * i < endY
                    && textStartY + text_h_offset * (i + 1) >= endY) {
                // A line kept with at least half its pitch visible is included; otherwise the
                // previous one ends the range, which can be -1 and gives empty text.
                if ((endY - textStartY - text_h_offset * i) >= text_h_offset / 2) {
                    lineEnd = i;
                } else {
                    lineEnd = i - 1;
                }
            }
        }
        return lineEnd;
    }


    /**
     * 绘制条形码
     * 抽象出这个方法，让解析产品和设计器都可使用
     *
     * @param g        绘制图形
     * @param ceWidth  宽度
     * @param ceHeight 高度
     * @param value    内容
     * @param style    背景及字体样式
     * @param ba       条形码属性
     */
    public static void paintBarcode(Graphics2D g, int ceWidth, int ceHeight, String value, Style style, BarcodeAttr ba) {
        // If the value or attributes are rejected, a default barcode with a null value is drawn
        // instead; if even that fails, the error is logged and nothing is drawn.
        BarcodeImpl barcodeImpl = null;
        try {
            barcodeImpl = BarCodeUtils.getBarcodeImpl(ba, value);
        } catch (BarcodeException be) {
            try {
                barcodeImpl = BarCodeUtils.getBarcodeImpl(new BarcodeAttr(), null);
            } catch (BarcodeException e) {
                FRContext.getLogger().error(e.getMessage(), e);
                return;
            }
        }
        // Font and foreground come from the style font when present; only a plain ColorBackground
        // sets the barcode background.
        if (style.getFRFont() != null) {
            barcodeImpl.setFont(style.getFRFont());
            barcodeImpl.setForeground(style.getFRFont().getForeground());
        }
        Background back = style.getBackground();
        if (back != null && back instanceof ColorBackground) {
            barcodeImpl.setBackground(((ColorBackground) back).getColor());
        }
        // Centers the barcode: a 150 by 60 barcode in a 200 by 100 cell is drawn at (25, 20).
        barcodeImpl.draw(g, (ceWidth - barcodeImpl.getWidth()) / 2, (ceHeight - barcodeImpl.getHeight()) / 2);
    }

    /**
     * Caches attribute maps per Font using Font equality; Hashtable synchronizes each get and put
     * but not the check-then-put pair.
     */
    private static Hashtable fontAttributeMapCache = new Hashtable();

    public static Map createFontAttributeMap(Font font) {
        // The cached map itself is returned, so every caller for an equal font gets the same map,
        // including any changes made to it.
        Map fontAttributeMap = (Map) fontAttributeMapCache.get(font);
        if (fontAttributeMap == null) {
            fontAttributeMap = font.getAttributes();
            fontAttributeMapCache.put(font, fontAttributeMap);
        }

        if (font instanceof FRFont) {
            if (((FRFont) font).isStrikethrough()) {
                // Strikethrough is written into the cached map for FRFonts that have it and is
                // never removed from that entry.
                fontAttributeMap.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
            }
        }

        return fontAttributeMap;
    }

    /**
     * 字符串text转换为StringTokenizer
     */

    public static StringTokenizer text2StringTokenizer(String text) {
        // StringTokenizer treats each delimiter character separately and skips empty tokens, so
        // blank lines are dropped; "\n" is kept when the text has no carriage return.
        StringTokenizer st = new StringTokenizer(text, "\n");
        int j = text.length();

        // Only the first line break decides the delimiters: "\r\n" for a carriage return followed
        // by newline, "\r" for a lone carriage return, and the default for a newline.
        for (int i = 0; i < j; ) {
            char c = text.charAt(i);
            if (c == '\r') {
                if (i < j - 1 && text.charAt(i + 1) == '\n') {
                    st = new StringTokenizer(text, "\r\n");
                } else {
                    st = new StringTokenizer(text, "\r");
                }
                break;
            } else if (c == '\n') {
                break;
            }
            i++;
        }

        return st;
    }


}

/*
 * Exports a page set to SWF as a single frame with every page stacked top to bottom. A first pass
 * measures the widest page and the summed page heights at the chosen resolution and stops at the
 * first null page. The output is then filled white, scaled to 72 units per inch and, when a
 * default printer is found, shifted by its printable-area origin. Each page is painted by a
 * factory-created painter, either straight into the SWF graphics or, in image mode, into an
 * off-screen image that is drawn as a whole. The thread-local TMAP flag brackets the painting.
 */
package com.fr.io.exporter;

import com.fr.base.FRCoreContext;
import com.fr.base.GraphHelper;
import com.fr.base.background.ColorBackground;
import com.fr.base.page.PagePainterProvider;
import com.fr.base.page.PageSetProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.report.core.ReportUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.unit.INCH;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.print.PrintService;
import javax.print.attribute.standard.MediaPrintableArea;

import org.freehep.graphicsio.swf.SWFGraphics2D;

public class SWFExporter extends AbstractAppExporter {

    /**
     * 导出为图片时使用的分辨率
     */
    private static final int DEFAULT_IMAGE_EXPORT_RESOLUTION = 144;
    private boolean isPrintAsImage = false;

    public SWFExporter() {
        this(false);
    }

    public SWFExporter(boolean isPrintAsImage) {
        this.isPrintAsImage = isPrintAsImage;
    }

    public void export(OutputStream out, ResultWorkBook workBook) throws Exception {
        // The page set built here is released after export, whether or not export throws.
        PageSetProvider pageSet = workBook.generateReportPageSet(ReportUtils.getPaperSettingListFromWorkBook(workBook)).traverse4Export();
        try {
            export(out, pageSet);
        } finally {
            pageSet.release();
        }
    }

    public void export(OutputStream out, PageSetProvider pageSet) throws Exception {
        // A null stream or page set produces no output and no error.
        if (out == null || pageSet == null) {
            return;
        }


        int resolution = isPrintAsImage ? DEFAULT_IMAGE_EXPORT_RESOLUTION : 96;
        int width = 0;
        float height = 0;
        // Converts resolution pixels into 72-per-inch units: 72/96 = 0.75 in vector mode and
        // 72/144 = 0.5 in image mode.
        double magnification = 72.0 / resolution;

        List<ReportPageProvider> pages = new ArrayList<ReportPageProvider>();

        // This flag stays set while the pages are painted and is cleared after drawing, even when
        // drawing fails.
        FRCoreContext.TMAP.set(Boolean.TRUE);
        for (int i = 0; i < pageSet.size(); i++) {
            ReportPageProvider pageProvider = pageSet.getPage(i);
            if (pageProvider == null) {
                break;
            }

            // Width is the widest page in whole pixels, while height sums float page heights and
            // is truncated to int only when the canvas is made.
            width = Math.max(width, pageProvider.getPaperWidth().toPixI(resolution));
            height += pageProvider.getPaperHeight().toPixF(resolution);

            pages.add(pageProvider);
        }

        SWFGraphics2D g2d = new SWFGraphics2D(out, new Dimension(width, (int) height));
        g2d.startExport();
        ColorBackground.getInstance(Color.white).paint(g2d, new java.awt.geom.Rectangle2D.Double(0, 0, width, height));
        g2d.scale(magnification, magnification);
        try {
            // Any exception here, including a missing printable-area attribute, is ignored and
            // leaves the drawing unshifted; the shift is always computed at 96 pixels per inch,
            // whatever the resolution.
            PrintService ps = PrinterJob.getPrinterJob().getPrintService();
            if (ps != null) {
                MediaPrintableArea pa =
                        (MediaPrintableArea)ps.getDefaultAttributeValue(MediaPrintableArea.class);
                g2d.translate(-new INCH(pa.getX(MediaPrintableArea.INCH)).toPixI(96),
                        -new INCH(pa.getY(MediaPrintableArea.INCH)).toPixI(96));
            }
        } catch (Exception ignore) {
        }

        try {
            if (isPrintAsImage) {
                // The image's own graphics carries none of the scale or translation set on g2d
                // above; the finished image is then drawn through g2d.
                BufferedImage image = GraphHelper.createBufferedImage(width, (int) height, Transparency.OPAQUE);
                drawPage(image.createGraphics(), magnification, resolution, pages);
                g2d.drawImage(image, 0, 0, width, (int)height, null);
            } else {
                drawPage(g2d, magnification, resolution, pages);
            }
        } finally {
            FRCoreContext.TMAP.set(null);
        }

        // Reached only when drawing succeeded.
        g2d.endExport();
    }

    /**
     * offset accumulates float page heights, and each page is drawn after a translation by the
     * truncated offset that is undone afterwards: two pages of 1056.5 put the second at 1056 and a
     * third at 2113.
     */
    private void drawPage(Graphics2D g2d, double magnification, int resolution, List<ReportPageProvider> pages) {
        float offset = 0;
        for (int i = 0, len = pages.size(); i < len; i++) {
            ReportPageProvider pageProvider = pages.get(i);
            g2d.translate(0, (int) offset);
            Map<String, Class> classMap = new HashMap<String, Class>();
            classMap.put("0", ReportPageProvider.class);
            classMap.put("1", Graphics2D.class);
            // A new painter is created for each page; the class map gives the declared types for
            // arguments 0 and 1.
            PagePainterProvider pp = (PagePainterProvider) StableFactory.createNewObject(
                    "PagePainter",
                    new Object[]{pageProvider, g2d, resolution, false},
                    classMap);
            pp.convert();
            g2d.translate(0, (int) -offset);
            offset += (pageProvider.getPaperHeight().toPixF(resolution));
        }
    }
}

/*
 * Holds one page, a graphics context and a resolution. convert paints everything in one pass,
 * converting each unit size to pixels at that resolution. The header starts at the top margin, the
 * cells start below the header, and the footer ends at the bottom margin. Each cell is painted
 * with the graphics origin moved to its top-left corner.
 */
package com.fr.report.page;

import com.fr.base.Style;
import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.PagePainterProvider;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.general.Background;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.CellGUIAttr;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * Paints a page at a resolution: the paper's background, the header, the cells (background,
 * content, border) and the footer. For print, cells that ask not to print their content or
 * background leave it out.
 */
public class PagePainter implements PagePainterProvider {
	private ReportPageProvider page;
	private Graphics2D g;
	private int resolution;
	private boolean isPrint;
	/**
	 * Headers and footers are drawn by default; only the six-argument constructor can turn them
	 * off.
	 */
	private boolean drawHeader = true;
	private boolean drawFooter = true;

	public PagePainter(ReportPageProvider page, Graphics2D g, int resolution, boolean isPrint) {
		this.page = page;
		this.g = g;
		this.resolution = resolution;
		this.isPrint = isPrint;
	}

	public PagePainter(ReportPageProvider page, Graphics2D g, int resolution, boolean isPrint, boolean drawHeader, boolean drawFooter) {
		this(page, g, resolution, isPrint);
		this.drawHeader = drawHeader;
		this.drawFooter = drawFooter;
	}

	public void convert() {
		int width = page.getPaperWidth().toPixI(resolution);
		int height = page.getPaperHeight().toPixI(resolution);
		Background background = page.getReportSettings().getBackground();
		if (background != null) {
			background.paint(g, new Rectangle2D.Double(0, 0, width, height));
		}
		int left = page.getMarginLeft().toPixI(resolution);
		int top = page.getMarginTop().toPixI(resolution);
		// The content width is the paper width minus the left and right margins. For example, an
		// 800-pixel paper with 50-pixel margins gives 700.
		int contentWidth = width - left - page.getMarginRight().toPixI(resolution);
		int headerHeight = page.getReportSettings().getHeaderHeight().toPixI(resolution);
		int footerHeight = page.getReportSettings().getFooterHeight().toPixI(resolution);
		if (drawHeader && headerHeight > 0) {
			paintHF(page.getHeader(), left, top, contentWidth, headerHeight);
		}
		ClippedPageProvider[] clipped = page.getPages();
		for (int i = 0; i < clipped.length; i++) {
			// Every clipped block is painted from the same origin below the header. The cast
			// requires each block to be a ClippedPage.
			paintCells((ClippedPage) clipped[i], left, top + headerHeight);
		}
		if (drawFooter && footerHeight > 0) {
			// For example, a paper height of 1000, a bottom margin of 50 and a footer height of 40
			// put the footer top at 910.
			int footerTop = height - page.getMarginBottom().toPixI(resolution) - footerHeight;
			paintHF(page.getFooter(), left, footerTop, contentWidth, footerHeight);
		}
	}

	private void paintHF(ReportHFProvider hf, int x, int y, int width, int height) {
		if (hf != null) {
			hf.paint(g, new Rectangle2D.Double(x, y, width, height), width, page.getCurrentPageNumber(),
					page.getTotalPages(), page.getFirstPage(), isPrint, resolution);
		}
	}

	private void paintCells(ClippedPage clipped, int left, int top) {
		Iterator it = clipped.cellIterator();
		while (it.hasNext()) {
			CellElement ce = (CellElement) it.next();
			int x = left + clipped.getColumnOffset(ce.getColumn()).toPixI(resolution);
			int y = top + clipped.getRowOffset(ce.getRow()).toPixI(resolution);
			// The width comes from the difference between the end offset and the start offset, so
			// neighbouring cells share rounded edges. For example, offsets of 0 and 72 pixels give
			// a width of 72.
			int w = left + clipped.getColumnOffset(ce.getColumn() + ce.getColumnSpan()).toPixI(resolution) - x;
			int h = top + clipped.getRowOffset(ce.getRow() + ce.getRowSpan()).toPixI(resolution) - y;
			// Cells whose rows or columns convert to zero pixels are skipped.
			if (w <= 0 || h <= 0) {
				continue;
			}
			CellGUIAttr gui = ce.getCellGUIAttr();
			// Style painting draws from (0, 0), so the origin is moved to the cell and moved back
			// after the border is painted.
			g.translate(x, y);
			// Outside print every cell paints its background. In print it is painted only when the
			// cell has no display attribute or that attribute allows it.
			if (!isPrint || gui == null || gui.isPrintBackground()) {
				Style.paintBackground(g, ce.getStyle(), w, h);
			}
			if (!isPrint || gui == null || gui.isPrintContent()) {
				Style.paintContent(g, ce.getShowValue(), ce.getStyle(), w, h, resolution);
			}
			// Borders are painted in every mode, whatever the print flags say.
			Style.paintBorder(g, ce.getStyle(), w, h);
			g.translate(-x, -y);
		}
	}
}

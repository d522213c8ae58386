package com.fr.report.page;

import com.fr.base.GraphHelper;
import com.fr.base.page.ClippedPageProvider;
import com.fr.base.page.PaperSettingProvider;
import com.fr.base.page.ReportHFProvider;
import com.fr.base.page.ReportPageAttrProvider;
import com.fr.base.page.ReportPageProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.report.ReportSettings;
import com.fr.stable.unit.UNIT;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a result sheet: its clipped block of cells, paper and margins, header and footer, and
 * its numbers. Pixel sizes are at the web's 96 dpi.
 */
public class ReportPage implements ReportPageProvider {
	public static final int WEB_RESOLUTION = 96;

	private PageRWorkSheet sheet;
	private ReportSettings settings;
	private List clippedPages = new ArrayList();
	private int[] xy;
	private int currentPageNumber = 1;
	private int totalPages = 1;
	private int bsCurrentPageNumber = 1;
	private int bsTotalPageNumber = 1;

	/**
	 * The page at column block x and row block y (both from 1) of the sheet, on this paper.
	 */
	public ReportPage(PageRWorkSheet sheet, ReportSettings settings, ClippedPage page, int x, int y) {
		this.sheet = sheet;
		this.settings = settings;
		this.clippedPages.add(page);
		this.xy = new int[]{x, y};
	}

	public ClippedPageProvider[] getPages() {
		return (ClippedPageProvider[]) clippedPages.toArray(new ClippedPageProvider[clippedPages.size()]);
	}

	public void addClippedPage(ClippedPageProvider c) {
		clippedPages.add(c);
	}

	public ClippedPageProvider getDefaultPage() {
		return clippedPages.isEmpty() ? null : (ClippedPageProvider) clippedPages.get(0);
	}

	public int[] getXY() {
		return xy;
	}

	public ReportPageAttrProvider getReportPageAttr() {
		return sheet.getReportPageAttr();
	}

	public PaperSettingProvider getPaperSetting() {
		return settings;
	}

	public ReportSettingsProvider getReportSettings() {
		return settings;
	}

	public UNIT getPaperWidth() {
		return settings.getPaperWidth();
	}

	public UNIT getPaperHeight() {
		return settings.getPaperHeight();
	}

	public int getWebPageWidth() {
		return getPaperWidth().toPixI(WEB_RESOLUTION);
	}

	public int getWebPageHeight() {
		return getPaperHeight().toPixI(WEB_RESOLUTION);
	}

	public UNIT getMarginTop() {
		return settings.getMarginTop();
	}

	public UNIT getMarginLeft() {
		return settings.getMarginLeft();
	}

	public UNIT getMarginBottom() {
		return settings.getMarginBottom();
	}

	public UNIT getMarginRight() {
		return settings.getMarginRight();
	}

	/**
	 * The header shown on this page: the sheet's header for the first page (position 1), for even
	 * pages (4) or for odd pages (3), where it has one, else the one for all pages (0).
	 */
	public ReportHFProvider getHeader() {
		ReportHFProvider hf = getHeader(pagePosition());
		return hf == null ? getHeader(0) : hf;
	}

	public ReportHFProvider getFooter() {
		ReportHFProvider hf = getFooter(pagePosition());
		return hf == null ? getFooter(0) : hf;
	}

	private int pagePosition() {
		return currentPageNumber == 1 ? 1 : currentPageNumber % 2 == 0 ? 4 : 3;
	}

	public ReportHFProvider getHeader(int position) {
		return sheet.getHeader(position);
	}

	public ReportHFProvider getFooter(int position) {
		return sheet.getFooter(position);
	}

	public int getContentWidth() {
		return getPaperWidth().subtract(getMarginLeft()).subtract(getMarginRight()).toPixI(WEB_RESOLUTION);
	}

	public int getContentHeight() {
		return getPaperHeight().subtract(getMarginTop()).subtract(getMarginBottom()).toPixI(WEB_RESOLUTION);
	}

	public void setCurrentPageNumber(int currentPageNumber) {
		this.currentPageNumber = currentPageNumber;
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * Page numbers start at 1.
	 */
	public int getFirstPage() {
		return 1;
	}

	public void setBsCurrentPageNumber(int currentPageNumber) {
		this.bsCurrentPageNumber = currentPageNumber;
	}

	public int getBsCurrentPageNumber() {
		return bsCurrentPageNumber;
	}

	public int getBsTotalPageNumber() {
		return bsTotalPageNumber;
	}

	public void setBsTotalPageNumber(int totalPages) {
		this.bsTotalPageNumber = totalPages;
	}

	/**
	 * Writes the page's numbers and size as a JavaScript object.
	 */
	public void writeScriptForWebPage(PrintWriter writer) {
		writer.print("{\"currentPageIndex\":" + currentPageNumber + ",\"reportTotalPage\":" + totalPages
				+ ",\"width\":" + getWebPageWidth() + ",\"height\":" + getWebPageHeight() + "}");
	}

	public Image toImage() {
		return toImage(true, true);
	}

	/**
	 * The page painted at 96 dpi, with or without its header and footer.
	 */
	public Image toImage(boolean drawHeader, boolean drawFooter) {
		BufferedImage image = GraphHelper.createBufferedImage(getWebPageWidth(), getWebPageHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		new PagePainter(this, g, WEB_RESOLUTION, false, drawHeader, drawFooter).convert();
		g.dispose();
		return image;
	}

	/**
	 * Prints this one page at the printer's 72 units an inch.
	 */
	public int print(Graphics graphics, PageFormat pf, int pageIndex) {
		if (pageIndex > 0) {
			return Printable.NO_SUCH_PAGE;
		}
		new PagePainter(this, (Graphics2D) graphics, 72, true).convert();
		return Printable.PAGE_EXISTS;
	}

	public Object clone() throws CloneNotSupportedException {
		ReportPage page = (ReportPage) super.clone();
		page.clippedPages = new ArrayList(clippedPages);
		page.xy = xy.clone();
		return page;
	}

	/**
	 * Sizes are units, so a copy serves any resolution.
	 */
	public ReportPageProvider deriveResolution(int targetResolution) {
		try {
			return (ReportPageProvider) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}

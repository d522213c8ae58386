/*
 * Describes one laid-out report page that can also go to a Java printer through Printable. It
 * holds clipped sub-pages, paper size and margins as UNIT values next to integer web sizes, header
 * and footer providers, and two pairs of page-number counters. Output goes through toImage, print
 * or writeScriptForWebPage, while clone and deriveResolution yield further page objects.
 */
package com.fr.base.page;

import com.fr.stable.unit.UNIT;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.PrintWriter;

public interface ReportPageProvider extends Printable {
	/**
	 * Interface fields are implicitly public static final, so these two element names are
	 * constants shared by every implementation; XML_TAG_4_SHEET is the sheet variant.
	 */
	static final String XML_TAG = "ReportPage"; 
	static final String XML_TAG_4_SHEET = "SheetPage"; 
	public ClippedPageProvider[] getPages();
    public void addClippedPage(ClippedPageProvider c);
	public int[] getXY();
	public ReportPageAttrProvider getReportPageAttr();
    public PaperSettingProvider getPaperSetting();
	public UNIT getPaperWidth() ;
	public int getWebPageWidth();
    public UNIT getPaperHeight() ;
	public int getWebPageHeight();
    public UNIT getMarginTop() ;
    public UNIT getMarginLeft();
    public UNIT getMarginBottom();
    public UNIT getMarginRight();
    public ReportSettingsProvider getReportSettings();
    public ReportHFProvider getHeader();
    public ReportHFProvider getFooter();
    public ReportHFProvider getFooter(int position);
    public ReportHFProvider getHeader(int position);
    public int getContentWidth();
    public int getContentHeight();
    public void setCurrentPageNumber(int currentPageNumber);
	public int getCurrentPageNumber();
    public int getTotalPages();
    public int getFirstPage();
    public void setTotalPages(int totalPages);           

	/**
	 * A second current/total page-number pair, declared separately from setCurrentPageNumber and
	 * setTotalPages.
	 */
	public void setBsCurrentPageNumber(int currentPageNumber);
	public int getBsCurrentPageNumber();
    public int getBsTotalPageNumber();
    public void setBsTotalPageNumber(int totalPages);

    /**
     * 为web页面输出JavaScript代码
     * @param writer 输出生成脚本的PrintWriter
     */
    public void writeScriptForWebPage(PrintWriter writer);

    public Image toImage();
	public Image toImage(boolean drawHeader,boolean drawFooter);
	/**
	 * Same signature as Printable.print: under that contract pageIndex is zero-based and the
	 * result is Printable.PAGE_EXISTS or Printable.NO_SUCH_PAGE.
	 */
	public int print(Graphics graphics,PageFormat pf,int pageIndex)throws PrinterException;
    /**
     * Redeclared public because Object.clone is protected, which lets callers clone through the
     * interface type.
     */
    public Object clone() throws CloneNotSupportedException;
    public ReportPageProvider deriveResolution(int targetResolution);
    
    public ClippedPageProvider getDefaultPage();
    
}

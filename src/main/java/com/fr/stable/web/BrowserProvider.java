/*
 * Declares yes-or-no queries about the browser: its device kind, its support for canvas and base64
 * images, and table, border and line-height adjustments.
 */
package com.fr.stable.web;

public interface BrowserProvider {
	boolean addHiddenTRAhead();

	boolean fixFrozenOffsetByBorder();

	boolean isAndroidBrowser();

	boolean isIOSBrowser();

	boolean isIPadBrowser();

	boolean isIPhoneBrowser();

	boolean isMobile();

	boolean isUseTDWidthInTable();

	boolean needAdjustLineHeight();

	boolean shouldCheckHTMLType();

	boolean shouldConsiderLineBorder();

	boolean skipEmptyPart();

	boolean supportCanvas();

	boolean supportIMAGEBase64Decode();
}

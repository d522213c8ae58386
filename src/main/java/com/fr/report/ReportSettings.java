/*
 * Holds one sheet's page geometry as UNIT values and derives the content area from the paper minus
 * margins, header and footer. It reads and writes itself as attributes of one ReportSettings tag,
 * giving sizes in FU and an optional colour background as a signed ARGB integer.
 */
package com.fr.report;

import com.fr.base.background.ColorBackground;
import com.fr.base.page.PaperSettingProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.general.Background;
import com.fr.stable.unit.FU;
import com.fr.stable.unit.INCH;
import com.fr.stable.unit.UNIT;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

/**
 * A sheet's page settings: paper size, margins, header and footer heights, background. It is also
 * the paper setting handed to paging. Sizes are written in FU.
 */
public class ReportSettings implements ReportSettingsProvider, PaperSettingProvider, Cloneable {
	/**
	 * Defaults: 8.27 by 11.69 inch paper (A4 portrait), half-inch margins, and no header or footer
	 * height.
	 */
	private UNIT paperWidth = new INCH(8.27f);
	private UNIT paperHeight = new INCH(11.69f);
	private UNIT marginTop = new INCH(0.5f);
	private UNIT marginLeft = new INCH(0.5f);
	private UNIT marginBottom = new INCH(0.5f);
	private UNIT marginRight = new INCH(0.5f);
	private UNIT headerHeight = UNIT.ZERO;
	private UNIT footerHeight = UNIT.ZERO;
	/**
	 * Null by default; only a colour background is written out.
	 */
	private Background background;

	public UNIT getPaperWidth() {
		return paperWidth;
	}

	public UNIT getPaperHeight() {
		return paperHeight;
	}

	/**
	 * Width and height are set together; neither is checked.
	 */
	public void setPaperSize(UNIT width, UNIT height) {
		this.paperWidth = width;
		this.paperHeight = height;
	}

	public UNIT getMarginTop() {
		return marginTop;
	}

	public UNIT getMarginLeft() {
		return marginLeft;
	}

	public UNIT getMarginBottom() {
		return marginBottom;
	}

	public UNIT getMarginRight() {
		return marginRight;
	}

	public void setMargin(UNIT top, UNIT left, UNIT bottom, UNIT right) {
		this.marginTop = top;
		this.marginLeft = left;
		this.marginBottom = bottom;
		this.marginRight = right;
	}

	public UNIT getHeaderHeight() {
		return headerHeight;
	}

	public UNIT getFooterHeight() {
		return footerHeight;
	}

	public void setHeaderFooterHeight(UNIT header, UNIT footer) {
		this.headerHeight = header;
		this.footerHeight = footer;
	}

	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	/**
	 * The width left for cells, in FU.
	 */
	public long getContentWidthFU() {
		// Paper 1000 FU wide with 100 FU margins on each side leaves 800 FU; margins wider than
		// the paper give a negative result.
		return paperWidth.toFU() - marginLeft.toFU() - marginRight.toFU();
	}

	/**
	 * The height left for cells (below the header, above the footer), in FU.
	 */
	public long getContentHeightFU() {
		// Paper 1000 FU high with 50 FU margins, a 100 FU header and no footer leaves 800 FU.
		return paperHeight.toFU() - marginTop.toFU() - marginBottom.toFU() - headerHeight.toFU() - footerHeight.toFU();
	}

	/**
	 * Reads the attributes of a ReportSettings tag.
	 */
	public void readAttr(XMLableReader reader) {
		// Each attribute is optional; a missing one keeps the current value, which is the default
		// when AbstractECReport reads into a fresh object.
		paperWidth = read(reader, "paperWidth", paperWidth);
		paperHeight = read(reader, "paperHeight", paperHeight);
		marginTop = read(reader, "marginTop", marginTop);
		marginLeft = read(reader, "marginLeft", marginLeft);
		marginBottom = read(reader, "marginBottom", marginBottom);
		marginRight = read(reader, "marginRight", marginRight);
		headerHeight = read(reader, "headerHeight", headerHeight);
		footerHeight = read(reader, "footerHeight", footerHeight);
		String color = reader.getAttrAsString("background", null);
		if (color != null) {
			// Parsed as a long and cast to int, which keeps the low 32 bits, and the true flag
			// keeps alpha. Opaque red is written as -65536 by getRGB and reads back as alpha 255,
			// red 255. A non-number throws NumberFormatException.
			background = ColorBackground.getInstance(new Color((int) Long.parseLong(color), true));
		}
	}

	private static UNIT read(XMLableReader reader, String name, UNIT defaultValue) {
		String value = reader.getAttrAsString(name, null);
		// Values are plain FU counts; a non-number throws NumberFormatException.
		return value == null ? defaultValue : new FU(Long.parseLong(value));
	}

	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG("ReportSettings")
				.attr("paperWidth", String.valueOf(paperWidth.toFU()))
				.attr("paperHeight", String.valueOf(paperHeight.toFU()))
				.attr("marginTop", String.valueOf(marginTop.toFU()))
				.attr("marginLeft", String.valueOf(marginLeft.toFU()))
				.attr("marginBottom", String.valueOf(marginBottom.toFU()))
				.attr("marginRight", String.valueOf(marginRight.toFU()))
				.attr("headerHeight", String.valueOf(headerHeight.toFU()))
				.attr("footerHeight", String.valueOf(footerHeight.toFU()));
		// Other background kinds are not written and come back as none.
		if (background instanceof ColorBackground) {
			writer.attr("background", String.valueOf(((ColorBackground) background).getColor().getRGB()));
		}
		writer.end();
	}

	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the UNIT values and background are shared, but the setters only swap
		// references, so setting a value on the copy leaves the original alone.
		return super.clone();
	}
}

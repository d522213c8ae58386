package com.fr.main.headerfooter;

import com.fr.base.GraphHelper;
import com.fr.base.page.ReportHFProvider;
import com.fr.general.FRFont;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * One header or footer text. {@link #PAGE_NUMBER} in the text stands for the current page number.
 * Its alignment is an iText Element alignment (left 0, centre 1, right 2).
 */
public class ReportHF implements ReportHFProvider, Cloneable {
	/**
	 * Content that means the header or footer is drawn as an image.
	 */
	public static final String IMAGE_HEADER_FOOTER = "IMAGE_HEADER_FOOTER";
	public static final String PAGE_NUMBER = "PAGENUM_HEADER_FOOTER";

	private String text;
	private int alignment;

	public ReportHF(String text, int alignment) {
		this.text = text == null ? "" : text;
		this.alignment = alignment;
	}

	public String getText() {
		return text;
	}

	public int getAlignment() {
		return alignment;
	}

	/**
	 * The text with the page-number marker left in place, at this alignment.
	 */
	public Paragraph getHFContent(int currentPage, int totalPage, int firstPage) {
		Paragraph p = new Paragraph(text);
		p.setAlignment(alignment);
		return p;
	}

	/**
	 * The text with the current page number put in.
	 */
	public String getShowText(int currentPage) {
		return text.replace(PAGE_NUMBER, String.valueOf(currentPage));
	}

	/**
	 * Draws the text, page number put in, in the area at the resolution.
	 */
	public void paint(Graphics2D g, Rectangle2D area, int width, int currentPage, int totalPage,
	                  int firstPage, boolean isPrint, int resolution) {
		String show = getShowText(currentPage);
		FRFont font = FRFont.getInstance().applyResolutionNP(resolution);
		FontMetrics fm = GraphHelper.getFontMetrics(font);
		double x = area.getX();
		if (alignment == Element.ALIGN_CENTER) {
			x += (width - fm.stringWidth(show)) / 2.0;
		} else if (alignment == Element.ALIGN_RIGHT) {
			x += width - fm.stringWidth(show);
		}
		double y = area.getY() + (area.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
		Color old = g.getColor();
		g.setFont(font);
		g.setColor(Color.black);
		g.drawString(show, (float) x, (float) y);
		g.setColor(old);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

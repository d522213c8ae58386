/*
 * A report header or footer: from the current, total and first page numbers it gives its content
 * as a Paragraph or paints it into an area.
 */
package com.fr.base.page;

import com.lowagie.text.Paragraph;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public interface ReportHFProvider {
	Paragraph getHFContent(int currentPage, int totalPage, int firstPage);

	void paint(Graphics2D g, Rectangle2D area, int width, int currentPage, int totalPage, int firstPage, boolean isPrint, int resolution);
}

package com.fr.base.page;

import com.lowagie.text.Paragraph;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public interface ReportHFProvider {
	Paragraph getHFContent(int arg0, int arg1, int arg2);

	void paint(Graphics2D arg0, Rectangle2D arg1, int arg2, int arg3, int arg4, int arg5, boolean arg6, int arg7);
}

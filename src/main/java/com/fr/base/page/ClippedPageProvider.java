/*
 * A clipped page as a grid: counts, row heights and column widths in UNIT, cells, and resolution.
 */
package com.fr.base.page;

import com.fr.stable.unit.UNIT;
import java.util.Iterator;

public interface ClippedPageProvider {
	Iterator cellIterator();

	void deriveResolution(int resolution);

	int getColumnCount();

	UNIT getColumnWidth(int column);

	int getRowCount();

	UNIT getRowHeight(int row);
}

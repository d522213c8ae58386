package com.fr.base.page;

import com.fr.stable.unit.UNIT;
import java.util.Iterator;

public interface ClippedPageProvider {
	Iterator cellIterator();

	void deriveResolution(int arg0);

	int getColumnCount();

	UNIT getColumnWidth(int arg0);

	int getRowCount();

	UNIT getRowHeight(int arg0);
}

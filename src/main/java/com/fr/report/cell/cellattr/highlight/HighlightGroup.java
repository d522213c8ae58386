package com.fr.report.cell.cellattr.highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * The highlights (conditional styles) of one cell.
 */
public class HighlightGroup {
	private List highlights = new ArrayList();

	public void addHighlight(Object highlight) {
		highlights.add(highlight);
	}

	public int size() {
		return highlights.size();
	}
}

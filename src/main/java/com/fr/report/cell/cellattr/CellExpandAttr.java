package com.fr.report.cell.cellattr;

import java.io.Serializable;

/**
 * Which way a data column cell expands: 0 downward (one row per data row), 1 rightward.
 */
public class CellExpandAttr implements Cloneable, Serializable {
	public static final int DOWN = 0;
	public static final int RIGHT = 1;

	private int direction = DOWN;

	public CellExpandAttr() {
	}

	public CellExpandAttr(int direction) {
		this.direction = direction;
	}

	public int getDirection() {
		return direction;
	}
}

package com.fr.base;

import com.fr.stable.unit.FU;
import com.fr.stable.unit.UNIT;

public class DynamicUnitList {
	public DynamicUnitList(UNIT arg0, int arg1) {
	}

	public FU get(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public UNIT getRangeValue(int arg0, int arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void set(int index, UNIT value) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

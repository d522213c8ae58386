package com.fr.base;

import com.fr.stable.unit.FU;
import com.fr.stable.unit.UNIT;

/**
 * Sizes (column widths or row heights) by index; an index never set has the default size.
 */
public class DynamicUnitList implements Cloneable {
	private UNIT defaultValue;
	private UNIT[] values;

	public DynamicUnitList(UNIT defaultValue, int size) {
		this.defaultValue = defaultValue;
		this.values = new UNIT[Math.max(size, 0)];
	}

	public FU get(int index) {
		UNIT value = index >= 0 && index < values.length ? values[index] : null;
		return new FU((value == null ? defaultValue : value).toFU());
	}

	public void set(int index, UNIT value) {
		if (index >= values.length) {
			UNIT[] bigger = new UNIT[Math.max(index + 1, values.length * 2)];
			System.arraycopy(values, 0, bigger, 0, values.length);
			values = bigger;
		}
		values[index] = value;
	}

	/**
	 * The number of indexes that hold a size of their own.
	 */
	public int size() {
		for (int i = values.length - 1; i >= 0; i--) {
			if (values[i] != null) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * The sum of the sizes from (included) to (excluded).
	 */
	public UNIT getRangeValue(int from, int to) {
		long sum = 0;
		for (int i = from; i < to; i++) {
			sum += get(i).toFU();
		}
		return new FU(sum);
	}

	public Object clone() throws CloneNotSupportedException {
		DynamicUnitList list = (DynamicUnitList) super.clone();
		list.values = values.clone();
		return list;
	}
}

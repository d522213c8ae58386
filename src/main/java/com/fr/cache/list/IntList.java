/*
 * An append-only int list in an array that doubles when full; get checks against the count added,
 * not the capacity.
 */
package com.fr.cache.list;

/**
 * A growing list of ints.
 */
public class IntList {
	private int[] data = new int[8];
	private int size;

	public IntList() {
	}

	public void add(int value) {
		if (size == data.length) {
			// From 8 slots, the ninth add copies into 16.
			int[] bigger = new int[size * 2];
			System.arraycopy(data, 0, bigger, 0, size);
			data = bigger;
		}
		data[size++] = value;
	}

	public int get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
		}
		return data[index];
	}

	public int size() {
		return size;
	}
}

package com.fr.data.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups made from traversed values, with the sum and the count of those values.
 */
public class GroupList {
	private List g = new ArrayList();
	private double sum;
	private int counter;

	public GroupList(double sum, int counter) {
		this.sum = sum;
		this.counter = counter;
	}

	public int getCounter() {
		return counter;
	}

	public List getG() {
		return g;
	}

	public double getSum() {
		return sum;
	}
}

package com.fr.data.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups made from traversed values, with the sum and the count of those values.
 */
public class GroupList {
	private List groups = new ArrayList();
	private double sum;
	private int counter;

	public GroupList(double sum, int counter) {
		this.sum = sum;
		this.counter = counter;
	}

	public int getCounter() {
		return counter;
	}

	public List getGroups() {
		return groups;
	}

	public double getSum() {
		return sum;
	}
}

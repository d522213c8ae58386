package com.fr.data.impl;

/**
 * One value of a group list.
 */
public class Group {
	private Double value;

	public Group(Double value) {
		this.value = value;
	}

	public Double getValue() {
		return value;
	}
}

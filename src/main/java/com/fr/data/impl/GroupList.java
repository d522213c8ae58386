package com.fr.data.impl;

import java.util.List;

public class GroupList {
	public int getCounter() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List getG() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public double getSum() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

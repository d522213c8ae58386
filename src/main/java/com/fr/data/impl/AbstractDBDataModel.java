package com.fr.data.impl;

public abstract class AbstractDBDataModel {
	public int shortcutGetRowCount() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

/*
 * Keeps query rows in a list that the base class's load fills and getRow reads by index; release
 * empties the list and forces a new query on the next use.
 */
package com.fr.data.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a query held in memory.
 */
public class MemCachedDBDataModel extends AbstractDBDataModel {
	private List rows = new ArrayList();

	public MemCachedDBDataModel(Connection database, String sql) {
		super(database, sql);
	}

	protected void addRow(Object[] row) {
		rows.add(row);
	}

	protected Object[] getRow(int row) {
		return (Object[]) rows.get(row);
	}

	public synchronized void release() {
		rows.clear();
		unload();
	}
}

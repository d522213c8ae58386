package com.fr.data.core.db.dml;

public class Table {
	public Table(String arg0, String arg1) {
	}
}

package com.fr.data.condition;

public class CommonCondition {
	public String getColumnName() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

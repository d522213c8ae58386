package com.fr.data.core.db.dialect;

import com.fr.data.impl.Connection;

public class DialectFactory {
	public static Dialect generateDialect(java.sql.Connection arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Dialect try2GenerateDialectByDriver(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

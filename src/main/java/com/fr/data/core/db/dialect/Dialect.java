package com.fr.data.core.db.dialect;

import com.fr.data.impl.Connection;

public class Dialect {
	public String defaultValidationQuery(java.sql.Connection arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.write.config;

import com.fr.data.core.db.dml.Table;

public class IntelliDMLConfig extends DMLConfig {
	public IntelliDMLConfig() {
	}

	public void setTable(Table arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.report.cell.cellattr.core.group;

import com.fr.base.Parameter;
import com.fr.general.data.Condition;

public class DSColumn {
	public Condition getCondition() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Parameter[] getParameters() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getResult() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

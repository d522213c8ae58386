package com.fr.data.condition;

import com.fr.general.data.Condition;
import com.fr.script.Calculator;

public class ListCondition implements Condition {
	public int getJoinConditionCount() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean eval(Result result, Calculator calculator) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

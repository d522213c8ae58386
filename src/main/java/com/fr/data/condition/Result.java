package com.fr.data.condition;

import com.fr.general.data.Condition;
import com.fr.script.Calculator;

public interface Result {
	boolean evalWithCondition(Condition arg0, Calculator arg1);

	Object toResult(CommonCondition arg0);
}

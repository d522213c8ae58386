package com.fr.general.data;

import com.fr.data.condition.Result;
import com.fr.script.Calculator;

public interface Condition {
	boolean eval(Result arg0, Calculator arg1);
}

package com.fr.general.data;

import com.fr.data.condition.Result;
import com.fr.script.Calculator;

/**
 * A test on a result (a data row, a chart series) in a calculator.
 */
public interface Condition {
	boolean eval(Result result, Calculator calculator);
}

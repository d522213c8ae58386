package com.fr.data.condition;

import com.fr.general.data.Condition;
import com.fr.script.Calculator;

/**
 * What a condition is tested on.
 */
public interface Result {
	/**
	 * Tests the condition on this result.
	 */
	boolean evalWithCondition(Condition condition, Calculator calculator);

	/**
	 * The value of this result that a common condition compares: the one its column names.
	 */
	Object toResult(CommonCondition condition);
}

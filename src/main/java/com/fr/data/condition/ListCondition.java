package com.fr.data.condition;

import com.fr.general.data.Condition;
import com.fr.script.Calculator;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined in order, each by AND or OR with what comes before it.
 */
public class ListCondition implements Condition {
	public static final int AND = 0;
	public static final int OR = 1;

	private List conditions = new ArrayList();
	private List joins = new ArrayList();

	public void addJoinCondition(int join, Condition condition) {
		joins.add(new Integer(join));
		conditions.add(condition);
	}

	public int getJoinConditionCount() {
		return conditions.size();
	}

	/**
	 * True when there is no condition.
	 */
	public boolean eval(Result result, Calculator calculator) {
		boolean value = true;
		for (int i = 0; i < conditions.size(); i++) {
			boolean next = ((Condition) conditions.get(i)).eval(result, calculator);
			if (i == 0) {
				value = next;
			} else if (((Integer) joins.get(i)).intValue() == OR) {
				value = value || next;
			} else {
				value = value && next;
			}
		}
		return value;
	}
}

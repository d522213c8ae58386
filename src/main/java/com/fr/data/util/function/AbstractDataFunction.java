/*
 * Abstract base with no state or shared code: each subclass supplies all five operations,
 * including the per-value addData and the GroupList step.
 */
package com.fr.data.util.function;

import com.fr.data.impl.GroupList;

public abstract class AbstractDataFunction {
	public AbstractDataFunction() {
	}

	public abstract void addData(Object data);

	public abstract void cal_after_traverse_result(GroupList groupList);

	public abstract String getFormula();

	public abstract Object getResult();

	public abstract void reset();
}

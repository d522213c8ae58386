/*
 * Tests one result against a fixed value with one of six operator codes. eval asks the result for
 * its value under this condition's column and evaluates the fixed value first when it is a
 * Formula. It then compares the two with compare, which tries numbers first and text second.
 */
package com.fr.data.condition;

import com.fr.base.Formula;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.Condition;
import com.fr.script.Calculator;

/**
 * Compares the value a result gives for a column name with a value (a Formula is evaluated
 * first).
 */
public class CommonCondition implements Condition {
	public static final int EQUALS = 0;
	public static final int NOT_EQUAL = 1;
	public static final int GREATER = 2;
	public static final int GREATER_EQUAL = 3;
	public static final int LESS = 4;
	public static final int LESS_EQUAL = 5;

	private String columnName;
	private int operator;
	private Object value;

	public CommonCondition(String columnName, int operator, Object value) {
		this.columnName = columnName;
		this.operator = operator;
		this.value = value;
	}

	public String getColumnName() {
		return columnName;
	}

	public boolean eval(Result result, Calculator calculator) {
		Object left = result.toResult(this);
		Object right = value instanceof Formula ? calculator.eval((Formula) value) : value;
		if (operator == EQUALS || operator == NOT_EQUAL) {
			// Equality goes through compare, so a null side is unequal to any non-null value.
			boolean equal = compare(left, right) == 0;
			return operator == EQUALS ? equal : !equal;
		}
		// With a value missing on either side, all four ordering operators give false.
		if (left == null || right == null) {
			return false;
		}
		int c = compare(left, right);
		switch (operator) {
			case GREATER:
				return c > 0;
			case GREATER_EQUAL:
				return c >= 0;
			case LESS:
				return c < 0;
			// Any operator code outside 0 to 4 lands here and acts as LESS_EQUAL.
			default:
				return c <= 0;
		}
	}

	/**
	 * Numbers (or number texts) by value, anything else by its text.
	 */
	private static int compare(Object a, Object b) {
		if (ComparatorUtils.equals(a, b)) {
			return 0;
		}
		if (a == null || b == null) {
			return a == null ? -1 : 1;
		}
		try {
			// Example: "10" and 9.5 compare as 10.0 against 9.5, giving greater, whereas as text
			// "10" sorts before "9.5".
			return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
		} catch (NumberFormatException ex) {
			// If either side is not number text, both are compared by their toString, character by
			// character.
			return a.toString().compareTo(b.toString());
		}
	}
}

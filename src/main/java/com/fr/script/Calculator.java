/*
 * Evaluates formula text while it parses it, with no syntax tree kept. evalValue trims the text,
 * drops one leading "=" and gives the rest to a fresh recursive-descent Parser. The Parser's
 * levels run from || and && through comparisons, + -, * / and unary operators down to literals and
 * names. Names go to resolveVariable, which asks the pushed NameSpace objects from the last pushed
 * back to the first and passes this calculator along. Arithmetic runs in BigDecimal, and each
 * result goes back through a double. A per-thread name space can also be stored statically for
 * other code to read.
 */
package com.fr.script;

import com.fr.base.DefaultNameSpace;
import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.base.Utils;
import com.fr.general.ComparatorUtils;
import com.fr.general.script.FunctionHelper;
import com.fr.stable.ParameterProvider;
import com.fr.stable.UtilEvalError;
import com.fr.stable.bridge.StableFactory;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates formula text: an optional leading "=", numbers, "strings", true/false, names
 * ($name parameters, cell references, set values) resolved through the pushed name spaces
 * (the last pushed first), + - * / (+ joins strings), comparisons = == &lt;&gt; != &lt; &gt;
 * &lt;= &gt;=, &amp;&amp; || !, and parentheses.
 */
public class Calculator {
	/**
	 * Holds one name space per thread; a thread reads only what it stored itself, and the value
	 * stays until it is replaced.
	 */
	private static final ThreadLocal THREAD_SAVED = new ThreadLocal();

	/**
	 * Kept in push order; resolveVariable walks it from the end, so the default name space added
	 * by createCalculator is asked last.
	 */
	private List nameSpaces = new ArrayList();
	/**
	 * Only set and get use this map; resolveVariable does not consult it.
	 */
	private Map values = new HashMap();
	private Map attributes = new HashMap();

	private Calculator() {
	}

	/**
	 * A calculator with the default name space that the modules registered.
	 */
	public static Calculator createCalculator() {
		Calculator calculator = new Calculator();
		calculator.pushNameSpace(StableFactory.getDefaultNameSpace());
		return calculator;
	}

	/**
	 * The parameters with their values in this calculator: a value the calculator resolves for
	 * the name, else the parameter's own value (a Formula is evaluated).
	 */
	public static ParameterProvider[] processParameters(Calculator calculator, Parameter[] parameters) {
		if (parameters == null) {
			return new ParameterProvider[0];
		}
		ParameterProvider[] result = new ParameterProvider[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			// A value the name spaces resolve wins over the parameter's stored value.
			Object value = calculator.resolveVariable(parameters[i].getName());
			if (value == null) {
				value = parameters[i].getValue();
				if (value instanceof Formula) {
					try {
						// An evaluation error makes this parameter's value null instead of failing
						// the other parameters.
						value = calculator.evalValue((String) ((Formula) value).getContent());
					} catch (UtilEvalError e) {
						value = null;
					}
				}
			}
			result[i] = new Parameter(parameters[i].getName(), value);
		}
		return result;
	}

	/**
	 * Parameters every calculator on this thread sees (through the DefaultNameSpace).
	 */
	public static void putThreadSavedNameSpace(ParameterMapNameSpace nameSpace) {
		THREAD_SAVED.set(nameSpace);
	}

	public static NameSpace getThreadSavedNameSpace() {
		return (NameSpace) THREAD_SAVED.get();
	}

	/**
	 * Evaluates the formula and keeps the result in it; a bad formula throws
	 * IllegalArgumentException.
	 */
	public Object eval(Formula formula) {
		try {
			Object result = evalValue((String) formula.getContent());
			// The result is stored only when evaluation succeeds; an error leaves the formula's
			// previous result in place.
			formula.setResult(result);
			return result;
		} catch (UtilEvalError e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public Object evalValue(String text) throws UtilEvalError {
		if (text == null) {
			throw new UtilEvalError("No formula");
		}
		String s = text.trim();
		// Only one "=" is removed, so " =1+2" gives 3 while "==1" leaves "=1", which fails. Empty
		// text fails too, because no operand is found.
		return new Parser(s.startsWith("=") ? s.substring(1) : s).parse();
	}

	/**
	 * Pushes a NameSpace; it is asked before those pushed earlier.
	 */
	public void pushNameSpace(Object nameSpace) {
		nameSpaces.add((NameSpace) nameSpace);
	}

	public void removeNameSpace(Object nameSpace) {
		// Removes only the first entry equal to the argument, so an object pushed twice needs two
		// removals.
		nameSpaces.remove(nameSpace);
	}

	/**
	 * The value of the name in the name spaces, or null.
	 */
	public Object resolveVariable(String name) {
		for (int i = nameSpaces.size() - 1; i >= 0; i--) {
			Object value = ((NameSpace) nameSpaces.get(i)).getVariable(name, this);
			// Null counts as unknown, so a name space cannot supply null; the search falls through
			// to earlier name spaces.
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	public void set(String name, Object value) {
		values.put(name, value);
	}

	/**
	 * A value set with set; "$name" and "name" match each other.
	 */
	public Object get(String name) {
		Object value = values.get(name);
		if (value == null) {
			// Falls back to the name with its "$" added or removed: get("a") tries "$a", and
			// get("$a") tries "a".
			value = values.get(name.startsWith("$") ? name.substring(1) : "$" + name);
		}
		return value;
	}

	public void setAttribute(Class key, Object value) {
		attributes.put(key, value);
	}

	public Object getAttribute(Class key) {
		return attributes.get(key);
	}

	/**
	 * Recursive descent over the text, evaluating as it goes.
	 */
	private class Parser {
		private String s;
		/**
		 * Index of the next unread character; every level only moves it forward.
		 */
		private int pos;

		Parser(String s) {
			this.s = s;
		}

		Object parse() throws UtilEvalError {
			// Trailing spaces are allowed, but other leftover text is an error, so "1 2" fails at
			// position 2 instead of returning 1.
			Object value = or();
			skip();
			if (pos < s.length()) {
				throw error();
			}
			return value;
		}

		private UtilEvalError error() {
			return new UtilEvalError("Bad formula at " + pos + ": " + s);
		}

		private void skip() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
			}
		}

		private boolean eat(String op) {
			skip();
			if (s.startsWith(op, pos)) {
				pos += op.length();
				return true;
			}
			return false;
		}

		private Object or() throws UtilEvalError {
			Object v = and();
			while (eat("||")) {
				boolean left = toBoolean(v);
				// The right side is always evaluated, because its text must be consumed even when
				// the left side is true; && behaves the same way.
				v = Boolean.valueOf(toBoolean(and()) || left);
			}
			return v;
		}

		private Object and() throws UtilEvalError {
			Object v = compare();
			while (eat("&&")) {
				boolean left = toBoolean(v);
				v = Boolean.valueOf(toBoolean(compare()) && left);
			}
			return v;
		}

		private Object compare() throws UtilEvalError {
			Object v = add();
			// Two-character operators are tried first, so "<=" is not read as "<" followed by "=",
			// and "==" is not read as "=" twice.
			String[] ops = {"==", "<>", "!=", "<=", ">=", "=", "<", ">"};
			// Comparisons chain left to right: in "1<2=true" the Boolean from 1<2 is then compared
			// with true.
			for (boolean found = true; found; ) {
				found = false;
				for (int i = 0; i < ops.length && !found; i++) {
					if (eat(ops[i])) {
						int c = compareValues(v, add());
						String op = ops[i];
						v = Boolean.valueOf(op.equals("<") ? c < 0 : op.equals(">") ? c > 0 : op.equals("<=") ? c <= 0
								: op.equals(">=") ? c >= 0 : op.equals("<>") || op.equals("!=") ? c != 0 : c == 0);
						found = true;
					}
				}
			}
			return v;
		}

		private Object add() throws UtilEvalError {
			Object v = multiply();
			while (true) {
				if (eat("+")) {
					Object r = multiply();
					// Either side being a String joins the two as text, with null as ""; otherwise
					// true+1 gives 2 and an unknown name adds as 0.
					v = v instanceof String || r instanceof String ? (toText(v) + toText(r)) : number(toNumber(v).add(toNumber(r)));
				} else if (eat("-")) {
					v = number(toNumber(v).subtract(toNumber(multiply())));
				} else {
					return v;
				}
			}
		}

		private Object multiply() throws UtilEvalError {
			Object v = unary();
			while (true) {
				if (eat("*")) {
					v = number(toNumber(v).multiply(toNumber(unary())));
				} else if (eat("/")) {
					BigDecimal d = toNumber(unary());
					// Zero is checked first, so 1/(2-2) reports "Divided by zero" rather than an
					// ArithmeticException.
					if (d.signum() == 0) {
						throw new UtilEvalError("Divided by zero: " + s);
					}
					// DECIMAL64 caps the quotient at 16 digits; without it, 1/3 would throw
					// because its expansion never ends.
					v = number(toNumber(v).divide(d, MathContext.DECIMAL64));
				} else {
					return v;
				}
			}
		}

		private Object unary() throws UtilEvalError {
			if (eat("-")) {
				return number(toNumber(unary()).negate());
			}
			skip();
			// A "!" followed by "=" is not read as negation; "!0" is true because 0 counts as
			// false.
			if (s.startsWith("!", pos) && !s.startsWith("!=", pos)) {
				pos++;
				return Boolean.valueOf(!toBoolean(unary()));
			}
			return primary();
		}

		private Object primary() throws UtilEvalError {
			skip();
			if (pos >= s.length()) {
				throw error();
			}
			char c = s.charAt(pos);
			if (eat("(")) {
				Object v = or();
				if (!eat(")")) {
					throw error();
				}
				return v;
			}
			if (c == '"' || c == '\'') {
				// Text ends at the next matching quote and has no escapes, so the other kind of
				// quote may appear inside.
				int end = s.indexOf(c, pos + 1);
				if (end < 0) {
					throw error();
				}
				String text = s.substring(pos + 1, end);
				pos = end + 1;
				return text;
			}
			int start = pos;
			if (Character.isDigit(c) || c == '.') {
				// Digits and dots are read together; "1.2.3" fails BigDecimal parsing and becomes
				// a formula error.
				while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
					pos++;
				}
				try {
					return number(new BigDecimal(s.substring(start, pos)));
				} catch (NumberFormatException e) {
					throw error();
				}
			}
			if (c == '$' || Character.isLetter(c) || c == '_') {
				pos++;
				while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) {
					pos++;
				}
				String name = s.substring(start, pos);
				if ("true".equalsIgnoreCase(name) || "false".equalsIgnoreCase(name)) {
					return Boolean.valueOf(name);
				}
				if (name.equals("$")) {
					throw error();
				}
				// Cell names such as A1 also land here; an unknown name yields null, not an error.
				return resolveVariable(name);
			}
			throw error();
		}
	}

	/**
	 * Numbers are true when not zero; other values are true only if their trimmed text is "true"
	 * in any case, and null is false.
	 */
	private static boolean toBoolean(Object v) {
		if (v instanceof Boolean) {
			return ((Boolean) v).booleanValue();
		}
		if (v instanceof Number) {
			return ((Number) v).doubleValue() != 0;
		}
		return v != null && "true".equalsIgnoreCase(v.toString().trim());
	}

	private static String toText(Object v) {
		return v == null ? "" : Utils.objectToString(v);
	}

	/**
	 * A number, a boolean (1 or 0) or numeric text as a BigDecimal; null and "" are 0.
	 */
	private static BigDecimal toNumber(Object v) throws UtilEvalError {
		BigDecimal d = toNumberOrNull(v);
		if (d == null) {
			throw new UtilEvalError("Not a number: " + v);
		}
		return d;
	}

	private static BigDecimal toNumberOrNull(Object v) {
		// Null and "" count as 0; other values are parsed from their trimmed text, so " 12 " is 12
		// and "abc" gives null.
		if (v == null || "".equals(v)) {
			return BigDecimal.ZERO;
		}
		if (v instanceof Boolean) {
			return ((Boolean) v).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
		}
		try {
			return new BigDecimal(v.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Object number(BigDecimal d) {
		// The result keeps only double precision, however exact the BigDecimal was.
		return FunctionHelper.asNumber(d.doubleValue());
	}

	/**
	 * Numbers (or numeric text against a number) compare by value, equal values are equal,
	 * others compare by their text.
	 */
	private static int compareValues(Object a, Object b) {
		// A value compared with a Number compares by value, so 10 is greater than "9", but the
		// texts "10" and "9" compare as text.
		if (a instanceof Number || b instanceof Number) {
			// Unlike toNumberOrNull, "" is kept out of the numeric path here, so "" does not equal
			// 0, while null does.
			BigDecimal x = a instanceof String && "".equals(a) ? null : toNumberOrNull(a);
			BigDecimal y = b instanceof String && "".equals(b) ? null : toNumberOrNull(b);
			if (x != null && y != null) {
				return x.compareTo(y);
			}
		}
		if (ComparatorUtils.equals(a, b)) {
			return 0;
		}
		if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
			return ((Comparable) a).compareTo(b);
		}
		return toText(a).compareTo(toText(b));
	}
}

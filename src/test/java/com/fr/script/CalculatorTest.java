/*
 * Exercises the formula calculator and its name spaces. It covers arithmetic, string joining and
 * comparisons over parameters, the errors thrown for malformed or failing expressions, stacking
 * and removing name spaces, and thread-saved values. It also covers the SQL parameter helper that
 * finds ${...} placeholders and substitutes their values.
 */
package com.fr.script;

import com.fr.base.*;
import com.fr.stable.*;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;

public class CalculatorTest {
	/**
	 * Builds a fresh calculator whose only pushed name space maps one parameter name to one value.
	 */
	private static Calculator calculator(String name, Object value) {
		Calculator c = Calculator.createCalculator();
		c.pushNameSpace(ParameterMapNameSpace.create(Collections.singletonMap(name, value)));
		return c;
	}

	@Test
	public void formulasWithParametersAndComparisons() throws Exception {
		Calculator c = calculator("a", "3");
		// The string "3" acts as a number in arithmetic: 3 × 2 + 1 = 7. In "x" + $a it is joined
		// as text, and 7 / 2 gives 3.5, not integer division.
		assertEquals(7, c.evalValue("=$a * 2 + 1"));
		assertEquals("x3", c.evalValue("\"x\" + $a"));
		assertEquals(3.5, c.evalValue("7 / 2"));
		// Both = and == test equality here, a bare name a resolves like $a, and <> means
		// not-equal.
		assertEquals(Boolean.TRUE, c.evalValue("$a = 3 && a == '3' && $a <> 4 && !($a >= 4) && $a < 10"));
		// An unknown parameter yields null, not an error.
		assertNull(c.evalValue("$missing"));
		// Each expression must throw UtilEvalError from evalValue: a dangling operator, an
		// unclosed bracket, two operands, an unclosed quote, text times a number, and division by
		// zero.
		String[] bad = {"1 +", "(1", "1 2", "\"open", "'x' * 2", "1 / 0"};
		for (int i = 0; i < bad.length; i++) {
			try {
				c.evalValue(bad[i]);
				fail(bad[i]);
			} catch (UtilEvalError expected) {
			}
		}
		// eval on a Formula wraps the same error in an IllegalArgumentException whose cause is the
		// UtilEvalError.
		try {
			c.eval(new Formula("=1/0"));
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getCause() instanceof UtilEvalError);
		}
	}

	@Test
	public void nameSpacesThreadAndSetValues() throws Exception {
		Calculator c = calculator("a", new Integer(3));
		ParameterMapNameSpace top = ParameterMapNameSpace.create(new ParameterProvider[]{new Parameter("a", new Integer(5))});
		// The last pushed name space wins, so a is 5 until top is removed and the earlier 3 shows
		// again.
		c.pushNameSpace(top);
		assertEquals(5, c.evalValue("$a"));
		c.removeNameSpace(top);
		assertEquals(3, c.evalValue("$a"));
		c.set("$date", "today");
		// A name space saved for the current thread is visible to evaluation. The finally clears
		// it so later code on this thread no longer sees t.
		Calculator.putThreadSavedNameSpace(ParameterMapNameSpace.create(Collections.singletonMap("t", "saved")));
		try {
			assertEquals("today saved", c.evalValue("$date + ' ' + $t"));
		} finally {
			Calculator.putThreadSavedNameSpace(null);
		}
		Formula f = new Formula("=$a + 1");
		assertEquals(4, c.eval(f));
		// eval also stores its result on the formula.
		assertEquals(4, f.getResult());
		// processParameters resolves each parameter against the calculator. a takes 3 from the
		// name space over its own "9", and the formula b evaluates to 4.
		ParameterProvider[] p = Calculator.processParameters(c, new Parameter[]{new Parameter("a", "9"), new Parameter("b", f)});
		assertEquals(3, p[0].getValue());
		assertEquals(4, p[1].getValue());
	}

	@Test
	public void queryParameters() {
		// ${a} appears twice but counts once, and b and c come from the expression in the quotes.
		// That gives three parameters, with c last.
		String sql = "SELECT * FROM T WHERE A = ${a} AND B = '${b + $c}' AND D = ${a}";
		Parameter[] ps = ParameterHelper.analyze4Parameters(sql, false);
		assertEquals(3, ps.length);
		assertEquals("c", ps[2].getName());
		ps[0].setValue(new Integer(1));
		ps[1].setValue("x");
		// Each placeholder is replaced by its value; the quoted expression yields x while c has no
		// value.
		assertEquals("SELECT * FROM T WHERE A = 1 AND B = 'x' AND D = 1", ParameterHelper.analyzeCurrentContextTableData4Templatee(sql, ps));
		// In formula mode only $p counts, because "$q" sits inside string quotes.
		assertEquals(1, ParameterHelper.analyze4Parameters("=$p > 1 && \"$q\" = ''", true).length);
	}
}

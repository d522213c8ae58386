/*
 * Checks that the cartesian parameter expansion turns list and array values into one map per
 * combination and evaluates formula values with the given calculator. The returned array holds the
 * list of maps first and the list of multi-valued parameters second.
 */
package com.fr.schedule.util;

import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.script.Calculator;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ScheduleUtilsTest {

	@Test
	public void combinationsOfListValuesWithFormulasEvaluated() {
		Parameter a = new Parameter("a");
		a.setValue(Arrays.asList(new Object[]{"x", "y"}));
		Parameter b = new Parameter("b");
		b.setValue(new Object[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)});
		Parameter c = new Parameter("c");
		c.setValue(new Formula("=1+2"));
		// a has 2 values, b has 3 and c is a single formula, so there are 2 × 3 = 6 maps. The last
		// map holds the last value of each list, y and 3, and c is evaluated to 3.
		Object[] result = ScheduleUtils.createCartesianParameterMapList(new Parameter[]{a, c, b}, Calculator.createCalculator());
		List maps = (List)result[0];
		assertEquals(6, maps.size());
		assertEquals("y", ((Map)maps.get(5)).get("a"));
		assertEquals(Integer.valueOf(3), ((Map)maps.get(5)).get("b"));
		assertEquals("3", String.valueOf(((Map)maps.get(0)).get("c")));
		List arrays = (List)result[1];
		assertEquals(2, arrays.size());
		// Only a and b are multi-valued, and they keep their given order, so index 1 is b. Its
		// array value comes back as a List of 3.
		assertEquals("b", ((Parameter)arrays.get(1)).getName());
		assertEquals(3, ((List)((Parameter)arrays.get(1)).getValue()).size());
	}
}

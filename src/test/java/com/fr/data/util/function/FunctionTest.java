/*
 * Checks how SumFunction and AverageFunction accumulate mixed inputs and how each rewrites group
 * values after traversal.
 */
package com.fr.data.util.function;

import com.fr.data.impl.Group;
import com.fr.data.impl.GroupList;
import com.fr.stable.Primitive;
import org.junit.Test;

import static org.junit.Assert.*;

public class FunctionTest {
	@Test
	public void sum() {
		SumFunction sum = new SumFunction();
		assertEquals(0, sum.getResult());
		sum.addData(new Double(0.1));
		sum.addData(new Double(0.2));
		assertEquals(0.3, sum.getResult());
		sum.addData(Boolean.TRUE);
		sum.addData(Boolean.FALSE);
		sum.addData("2.5");
		sum.addData("x");
		sum.addData(null);
		// 0.3 + 1 (TRUE) + 2.5 (parsed from the string) = 3.8. FALSE, the unparsable "x" and null
		// add nothing.
		assertEquals(3.8, sum.getResult());
		GroupList groups = new GroupList(9, 3);
		sum.cal_after_traverse_result(groups);
		// The sum function leaves the group's 9 as 9.0, while the average below turns the same 9
		// into 2.25, which is 9 / 4.
		assertEquals(9.0, ((Group) groups.getGroups().get(0)).getValue().doubleValue(), 0);
	}

	@Test
	public void average() {
		AverageFunction average = new AverageFunction();
		assertEquals(0, average.getResult());
		average.addData(new Integer(2));
		average.addData(Primitive.NULL);
		average.addData(null);
		average.addData(Boolean.FALSE);
		average.addData("4");
		// Primitive.NULL and null are skipped, while FALSE counts as 0: (2 + 0 + 4) / 3 = 2.
		assertEquals(2, average.getResult());
		average.addData(new Double(0.1));
		average.addData(new Double(0.2));
		// Five counted values (2, FALSE, 4, 0.1, 0.2) sum to 6.3.
		assertEquals(6.3 / 5, ((Number) average.getResult()).doubleValue(), 1e-12);
		GroupList groups = new GroupList(9, 4);
		average.cal_after_traverse_result(groups);
		assertEquals(2.25, ((Group) groups.getGroups().get(0)).getValue().doubleValue(), 0);
	}
}

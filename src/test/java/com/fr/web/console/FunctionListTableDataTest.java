/*
 * Reads the function list table as a data model built from the licence check: 25 rows, each with a
 * name, a support flag and a one-bit marker.
 */
package com.fr.web.console;

import org.junit.Test;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.*;

public class FunctionListTableDataTest {
	@Test
	public void rowsFromTheLicenceCheck() throws Exception {
		FunctionListTableData td = new FunctionListTableData(Locale.US);
		// The table serves as its own data model.
		assertSame(td, td.createDataModel(null));
		assertEquals(3, td.getColumnCount());
		assertEquals("support", td.getColumnName(1));
		assertEquals(25, td.getRowCount());
		// Only rows 0 to 24 exist.
		assertTrue(td.hasRow(24));
		assertFalse(td.hasRow(25));
		assertFalse(td.hasRow(-1));
		Set markers = new HashSet();
		for (int i = 0; i < td.getRowCount(); i++) {
			assertTrue(((String) td.getValueAt(i, 0)).length() > 0);
			// Here every function is unsupported. Each marker has exactly one bit set, and all 25
			// are distinct, so they are 25 different powers of two.
			assertEquals(Boolean.FALSE, td.getValueAt(i, 1));
			assertEquals(1, ((BigInteger) td.getValueAt(i, 2)).bitCount());
			markers.add(td.getValueAt(i, 2));
		}
		assertEquals(25, markers.size());
	}
}

/*
 * Checks that each code's parent is the longest other code it starts with: 010201 gets 0102, 0101
 * and 0102 get 01, and top-level codes get null.
 */
package com.fr.data.impl;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class AutoParentBuilderTest {
	@Test
	public void parentIdsByCodeLength() throws Exception {
		AutoParentBuilder builder = new AutoParentBuilder();
		// SELECT 0, * puts the codes in column 1, the mark field.
		builder.setDataModel(DBTableData.createCacheableDBResultSet(DBTableDataTest.h2("autoparentbuilder"),
				"SELECT 0, * FROM (VALUES ('01'), ('0101'), ('0102'), ('010201'), ('02'), ('03'))", -1));
		builder.setMarkField(1);
		String[] parents = new String[6];
		for (int i = 0; i < parents.length; i++) {
			parents[i] = builder.getParentId(i);
		}
		assertEquals(Arrays.asList(null, "01", "01", "0102", null, null), Arrays.asList(parents));
	}
}

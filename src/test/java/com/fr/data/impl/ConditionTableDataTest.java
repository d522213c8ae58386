/*
 * Tests ConditionTableData against a config.xml written into a temporary folder and made the
 * current env; the file defines an in-memory H2 connection and the table data low, high and
 * nested. Each test resets the env to null in finally so it does not leak into other tests.
 */
package com.fr.data.impl;

import com.fr.base.*;
import com.fr.script.Calculator;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.*;

import static org.junit.Assert.*;

public class ConditionTableDataTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the XML for a DBTableData called name that runs query on the connection named h2.
	 */
	private static String tableData(String name, String query) {
		return "<TableData name=\"" + name + "\" class=\"com.fr.data.impl.DBTableData\">"
				+ "<Connection class=\"com.fr.data.impl.NameDatabaseConnection\"><DatabaseName>h2</DatabaseName></Connection>"
				+ "<Query>" + query + "</Query></TableData>";
	}

	private static Calculator calculator(Map parameters) {
		Calculator c = Calculator.createCalculator();
		c.pushNameSpace(ParameterMapNameSpace.create(parameters));
		return c;
	}

	private void env() throws Exception {
		DBTableDataTest.h2("conditiontabledata");
		// low returns ID 1, high returns IDs at or above ${lim}, and nested combines low with
		// gone, which the config does not define; < and > are escaped for the XML.
		java.nio.file.Files.write(new File(folder.newFolder("resources"), "config.xml").toPath(), ("<Config><ConnectionMap><Connection name=\"h2\" class=\"com.fr.data.impl.JDBCDatabaseConnection\">"
				+ "<JDBCDatabaseAttr driver=\"org.h2.Driver\" url=\"jdbc:h2:mem:conditiontabledata;DB_CLOSE_DELAY=-1\" user=\"sa\" password=\"\"/>"
				+ "</Connection></ConnectionMap><TableDataMap>" + tableData("low", "SELECT ID FROM T WHERE ID &lt; 2")
				+ tableData("high", "SELECT ID FROM T WHERE ID &gt;= ${lim} ORDER BY ID")
				+ "<TableData name=\"nested\" class=\"com.fr.data.impl.ConditionTableData\"><TableDataList><TDName>low</TDName><TDName>gone</TDName></TableDataList></TableData>"
				+ "</TableDataMap></Config>").getBytes("UTF-8"));
		FRContext.setCurrentEnv(new LocalEnv(folder.getRoot().getPath(), "app"));
	}

	@Test
	public void unionByConditionWithDefineParameters() throws Exception {
		env();
		try {
			ConditionTableData td = new ConditionTableData();
			td.addTableData("low");
			// high is used only when $kind = "all" holds.
			td.addTableData("high", "$kind = \"all\"");
			td.setDefineParameters(new Parameter[]{new Parameter("lim", new Integer(2))});

			Map parameters = new HashMap();
			parameters.put("kind", "all");
			Calculator c = calculator(parameters);
			// With kind all and the default lim of 2, low gives 1 and high gives 2 and 3, so row 2
			// holds 3.
			assertEquals(new Integer(3), td.createDataModel(c).getValueAt(2, 0));
			// The default lim is not left in the caller's calculator.
			assertNull(c.resolveVariable("lim"));
			parameters.put("lim", "3");
			// A passed lim of 3 overrides the default, giving low's 1 plus high's 3.
			assertEquals(2, td.createDataModel(calculator(parameters)).getRowCount());
			parameters.put("kind", "few");
			// kind few fails the condition, leaving low's one row.
			assertEquals(1, td.createDataModel(calculator(parameters)).getRowCount());
			assertEquals(0, new ConditionTableData().createDataModel(null).getRowCount());
			// a nested condition table data, its second table not on the server
			ConditionTableData outer = new ConditionTableData();
			outer.addTableData("nested");
			// This yields only low's one row; the undefined gone adds none.
			assertEquals(1, outer.createDataModel(calculator(parameters)).getRowCount());

			ConditionTableData back = (ConditionTableData) DBTableDataTest.roundTrip(td);
			assertEquals("high", back.getTableDataName(1));
			assertEquals("$kind = \"all\"", back.getConditionContent(1));
			assertArrayEquals(td.getDefineParameters(), back.getDefineParameters());
			// Removing low moves high and its condition to index 0.
			assertTrue(back.removeTableData("low"));
			assertEquals("$kind = \"all\"", back.getConditionContent(0));
		} finally {
			FRContext.setCurrentEnv(null);
		}
	}

	@Test
	public void formulaDefineParametersAreEvaluated() throws Exception {
		env();
		try {
			ConditionTableData td = new ConditionTableData();
			td.addTableData("high", "$n < 8");
			td.setDefineParameters(new Parameter[]{new Parameter("lim", new Formula("=1+1")), new Parameter("n", new Formula("=2+5"))});
			// lim = 2 and n = 7; 7 < 8 holds, so high returns IDs 2 and 3.
			assertEquals(2, td.createDataModel(null).getRowCount());
		} finally {
			FRContext.setCurrentEnv(null);
		}
	}
}

/*
 * Checks DBManipulation and its column configs. It covers a formula database name, an XML round
 * trip, and reading an older attribute layout. It also checks how a column decides that a cell is
 * modified or deleted from the cell values a calculator returns.
 */
package com.fr.write;

import com.fr.base.*;
import com.fr.data.core.db.dml.Table;
import com.fr.data.impl.DBTableDataTest;
import com.fr.stable.*;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.write.WriteCellAble;
import com.fr.stable.xml.XMLableReader;
import com.fr.write.config.*;
import org.junit.Test;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.*;

public class DBManipulationTest {
	@Test
	public void xmlRoundTripAndFormulaName() throws Exception {
		DBManipulation dm = new DBManipulation();
		// A name starting with = is a formula, so getDBName evaluates it to FRDB.
		dm.setDBName("=\"FR\" + \"DB\"");
		IntelliDMLConfig config = new IntelliDMLConfig();
		config.setTable(new Table("PUBLIC", "T"));
		// A column value can be a cell position, a parameter or a constant. The first boolean is
		// the key flag, as isKey="true" in the older XML below shows.
		config.addColumnConfig(new ColumnConfig("ID", ColumnRow.valueOf(0, 1), true, false));
		config.addColumnConfig(new ColumnConfig("NAME", new Parameter("p", "x"), false, true));
		config.addColumnConfig(new ColumnConfig("AGE", new Integer(3), false, false));
		dm.setDmlConfig(config);
		assertEquals("FRDB", dm.getDBName());

		// The copy read back must keep the database name and an equal config.
		DBManipulation back = (DBManipulation) DBTableDataTest.roundTrip(dm);
		assertEquals(dm.getDBName(true), back.getDBName(true));
		assertEquals(config, back.getDmlConfig());
	}

	@Test
	public void olderAttributesAndColumns() throws Exception {
		// In the older layout, dsName and tableName sit on an Attributes element, and each Column
		// has isKey and a ColumnRow child.
		String xml = "<DBManipulation><Attributes dsName=\"db\" tableName=\"T\"/>"
				+ "<Column name=\"ID\" isKey=\"true\"><ColumnRow column=\"2\" row=\"3\"/></Column></DBManipulation>";
		DBManipulation dm = (DBManipulation) XMLableReader.createXMLableReader(new ByteArrayInputStream(xml.getBytes("UTF-8")))
				.readXMLObject(new DBManipulation());
		IntelliDMLConfig config = (IntelliDMLConfig) dm.getDmlConfig();
		// With no schema given, the table has a null schema. Column 2, row 3 carries through, and
		// dsName becomes the database name.
		assertEquals(new Table(null, "T"), config.getTable());
		assertEquals(new ColumnConfig("ID", ColumnRow.valueOf(2, 3), true, false), config.getColumnConfig(0));
		assertEquals("db", dm.getDBName());
	}

	/**
	 * A cell with fixed answers: ori is the original value and value the current one, plus its
	 * delete and new-insert flags.
	 */
	private static WriteCellAble cell(final Object ori, final Object value, final boolean del, final boolean insert) {
		return new WriteCellAble() {
			public Object getOriValue() { return ori; }
			public Object getValue() { return value; }
			public boolean isDel() { return del; }
			public boolean isNewInsert() { return insert; }
		};
	}

	/**
	 * A calculator that returns the same value for every cell reference.
	 */
	private static CalculatorProvider cells(Object value) {
		return cr -> value;
	}

	@Test
	public void cellStates() {
		ColumnConfig column = new ColumnConfig("A", ColumnRow.valueOf(0, 0), false, true);
		// A cell is modified when its value differs from the original: a→b is, a→a is not. An
		// INIT_NULL original counts as unmodified, and a ResultFormula value counts as modified.
		// An array with one changed cell counts, and a constant column counts even when the lookup
		// returns null.
		assertTrue(column.isModified(cells(cell("a", "b", false, false))));
		assertFalse(column.isModified(cells(cell("a", "a", false, false))));
		assertFalse(column.isModified(cells(cell(Constants.INIT_NULL, "b", false, false))));
		assertTrue(column.isModified(cells(cell("a", new ResultFormula("=1"), false, false))));
		assertTrue(column.isModified(cells(new Object[]{cell("a", "a", false, false), cell("a", "b", false, false)})));
		assertTrue(new ColumnConfig("B", "text", false, false).isModified(cells(null)));

		// isDeleted holds for an array with one deleted cell. isDeletedColumnRow holds for a
		// single deleted cell but not for an array, and not for a column whose value is a
		// parameter rather than a cell.
		assertTrue(column.isDeleted(cells(new WriteCellAble[]{cell("a", "a", false, false), cell("a", "a", true, false)})));
		assertTrue(column.isDeletedColumnRow(cells(cell("a", "a", true, false))));
		assertFalse(column.isDeletedColumnRow(cells(new WriteCellAble[]{cell("a", "a", true, false)})));
		assertFalse(new ColumnConfig("B", new Parameter("p"), false, false).isDeletedColumnRow(cells(cell("a", "a", true, false))));
	}
}

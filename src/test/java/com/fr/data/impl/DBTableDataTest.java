/*
 * Tests DBTableData queries, XML and result caches on an in-memory H2 table, and holds helpers
 * other tests use: roundTrip writes an XMLable under a Root tag and reads it back, and h2 resets
 * table T to three rows.
 */
package com.fr.data.impl;

import com.fr.base.ParameterMapNameSpace;
import com.fr.general.data.DataModel;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import static org.junit.Assert.*;

public class DBTableDataTest {
	public static Object roundTrip(XMLable xmlable) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLPrintWriter writer = XMLPrintWriter.create(out);
		GeneralXMLTools.writeXMLable(writer, xmlable, "Root");
		writer.close();
		return GeneralXMLTools.readXMLable(XMLableReader.createXMLableReader(new ByteArrayInputStream(out.toByteArray())));
	}

	// T(ID, NAME): 1 a, 2 b, 3 c
	public static AbstractDatabaseConnection h2(String name) throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database after its last connection closes,
		// so the data stays for later connections.
		AbstractDatabaseConnection db = new JDBCDatabaseConnection("org.h2.Driver", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1", "sa", "");
		java.sql.Connection conn = db.createConnection();
		// Deleting before inserting leaves exactly three rows however often this runs.
		conn.createStatement().execute("CREATE TABLE IF NOT EXISTS T(ID INT, NAME VARCHAR(9)); DELETE FROM T;"
				+ "INSERT INTO T VALUES (1, 'a'), (2, 'b'), (3, 'c')");
		conn.close();
		return db;
	}

	@Test
	public void queryWithParameterXMLAndCaches() throws Exception {
		AbstractDatabaseConnection db = h2("dbtabledata");
		db.setOriginalCharsetName("GBK");
		db.setDeleteable(false);
		// The '<&>' literal excludes no row but puts XML-special characters into the query, which
		// roundTrip must keep.
		DBTableData td = new DBTableData(db, "SELECT ID, NAME FROM T WHERE ID >= ${min} AND NAME <> '<&>' ORDER BY ID");
		Calculator c = Calculator.createCalculator();
		c.pushNameSpace(ParameterMapNameSpace.create(Collections.singletonMap("min", "2")));
		DataModel model = td.createDataModel(c);
		// min 2 keeps IDs 2 and 3, so row 1 is c.
		assertEquals(2, model.getRowCount());
		assertEquals("NAME", model.getColumnName(1));
		assertEquals("c", model.getValueAt(1, 1));
		// A limit of 0 gives no rows but still both columns.
		DataModel columnsOnly = td.createDataModel(c, 0);
		assertEquals(0, columnsOnly.getRowCount());
		assertEquals(2, columnsOnly.getColumnCount());

		td.setShare(true);
		td.setPageQuerySql("SELECT 1");
		DBTableData back = (DBTableData) roundTrip(td);
		assertEquals(td, back);
		assertTrue(back.isShare() && !back.getDatabase().isDeleteable());
		assertEquals(td, td.clone());

		// With a limit of 2 the result is cached on disk, while 4 and -1 give memory caches; the
		// disk model still reads row 2 as c.
		AbstractDBDataModel disk = DBTableData.createCacheableDBResultSet(db, "SELECT * FROM T ORDER BY ID", 2);
		assertTrue(disk instanceof DiskCacheDBDataModel);
		assertEquals("c", disk.getValueAt(2, 1));
		disk.release();
		assertTrue(DBTableData.createCacheableDBResultSet(db, "SELECT * FROM T", 4) instanceof MemCachedDBDataModel);
		assertTrue(DBTableData.createCacheableDBResultSet(db, "SELECT * FROM T", -1) instanceof MemCachedDBDataModel);
	}
}

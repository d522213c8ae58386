package com.fr.data.pool;

import com.fr.base.BrowserI18N;
import com.fr.data.core.db.dialect.DialectFactory;
import com.fr.data.impl.DBTableDataTest;
import com.fr.data.impl.JDBCDatabaseConnection;
import org.apache.commons.dbcp.BasicDataSource;
import org.json.JSONArray;
import org.junit.Test;

import javax.servlet.http.HttpServletRequest;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Locale;

import static org.junit.Assert.*;

public class MemoryConnectionTest {
	private static final String URL = "jdbc:h2:mem:j9;DB_CLOSE_DELAY=-1";

	private static BasicDataSource pool(int maxActive) {
		for (Iterator it = MemoryConnection.getConnectionMap().values().iterator(); it.hasNext(); ) {
			BasicDataSource ds = (BasicDataSource) it.next();
			if (URL.equals(ds.getUrl()) && ds.getMaxActive() == maxActive) {
				return ds;
			}
		}
		return null;
	}

	@Test
	public void poolsPerSettingsValidationAndInfo() throws Exception {
		int before = MemoryConnection.getConnectionMap().size();
		DBCPConnectionPoolAttr small = new DBCPConnectionPoolAttr();
		small.setMaxActive(3);
		DBCPConnectionPoolAttr same = new DBCPConnectionPoolAttr();
		same.setMaxActive(3);
		DBCPConnectionPoolAttr given = new DBCPConnectionPoolAttr();
		given.setMaxActive(4);
		given.setValidationQuery("SELECT 2");
		MemoryConnection.create("org.h2.Driver", URL, "sa", "", small).close();
		MemoryConnection.create("org.h2.Driver", URL, "sa", "", same).close();
		MemoryConnection.create("org.h2.Driver", URL, "sa", "", given).close();
		assertEquals(before + 2, MemoryConnection.getConnectionMap().size());
		assertEquals("SELECT 1", pool(3).getValidationQuery());
		assertEquals("SELECT 2", pool(4).getValidationQuery());

		String[] info = MemoryConnection.getConnectionInfo();
		assertEquals(MemoryConnection.getConnectionMap().size(), info.length);
		assertTrue(info[0].indexOf("org.h2.Driver") >= 0 && info[0].endsWith("."));
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[]{HttpServletRequest.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getLocale".equals(method.getName()) ? Locale.US : null;
					}
				});
		JSONArray json = MemoryConnection.getJSONConnectionInfo(req);
		assertEquals(info.length, json.length());
		String maxActive = BrowserI18N.getLocText("DBCP_MAX_ACTIVE", Locale.US);
		assertTrue(json.toString().indexOf("\"" + maxActive + "\":4") >= 0);
	}

	@Test
	public void dialectsAndConnectionXML() throws Exception {
		assertEquals("SELECT 1 FROM DUAL", DialectFactory.try2GenerateDialectByDriver("oracle.jdbc.OracleDriver").defaultValidationQuery(null));
		assertNull(DialectFactory.try2GenerateDialectByDriver("x.Driver"));
		java.sql.Connection conn = DBTableDataTest.h2("j9d").createConnection();
		assertEquals("SELECT 1", DialectFactory.generateDialect(conn).defaultValidationQuery(conn));
		conn.close();

		JDBCDatabaseConnection db = new JDBCDatabaseConnection("org.h2.Driver", URL, "sa", "pw");
		db.setOriginalCharsetName("GBK");
		db.setDeleteable(false);
		JDBCDatabaseConnection back = (JDBCDatabaseConnection) DBTableDataTest.roundTrip(db);
		assertEquals(db, back);
		assertFalse(back.isDeleteable());
		assertNull(back.getNewCharsetName());
	}
}

/*
 * Checks that MemoryConnection keeps one pooled data source per distinct pool settings for an H2
 * in-memory database, and that its plain and JSON info reflect those pools. Three connections are
 * opened with only two distinct settings, then the pool helper looks up each BasicDataSource in
 * the shared map by URL and max active.
 */
package com.fr.data.pool;

import com.fr.base.BrowserI18N;
import com.fr.data.core.db.dialect.DialectFactory;
import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;

import javax.servlet.http.HttpServletRequest;
import java.lang.reflect.Proxy;
import java.util.Locale;

import static org.junit.Assert.*;

public class MemoryConnectionTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection closes, so
	 * every create call reaches the same database.
	 */
	private static final String URL = "jdbc:h2:mem:memoryconnection;DB_CLOSE_DELAY=-1";

	/**
	 * Returns null when no pool matches, so a test chaining getValidationQuery on the result would
	 * fail with a NullPointerException.
	 */
	private static BasicDataSource pool(int maxActive) {
		for (Object ds : MemoryConnection.getConnectionMap().values()) {
			if (URL.equals(((BasicDataSource) ds).getUrl()) && ((BasicDataSource) ds).getMaxActive() == maxActive) {
				return (BasicDataSource) ds;
			}
		}
		return null;
	}

	private static DBCPConnectionPoolAttr attr(int maxActive, String validationQuery) {
		DBCPConnectionPoolAttr attr = new DBCPConnectionPoolAttr();
		attr.setMaxActive(maxActive);
		attr.setValidationQuery(validationQuery);
		return attr;
	}

	@Test
	public void poolsPerSettingsValidationAndInfo() throws Exception {
		// The connection map is static and may already hold pools from other tests, so sizes are
		// checked relative to this starting count.
		int before = MemoryConnection.getConnectionMap().size();
		MemoryConnection.create("org.h2.Driver", URL, "sa", "", attr(3, "")).close();
		// These are the same settings as the line above, so only two pools are added for three
		// calls, as asserted next.
		MemoryConnection.create("org.h2.Driver", URL, "sa", "", attr(3, "")).close();
		MemoryConnection.create("org.h2.Driver", URL, "sa", "", attr(4, "SELECT 2")).close();
		assertEquals(before + 2, MemoryConnection.getConnectionMap().size());
		// The max-3 pool was given an empty validation query yet carries SELECT 1, while the max-4
		// pool keeps the SELECT 2 it was given.
		assertEquals("SELECT 1", pool(3).getValidationQuery());
		assertEquals("SELECT 2", pool(4).getValidationQuery());
		assertEquals("SELECT 1 FROM DUAL", DialectFactory.try2GenerateDialectByDriver("oracle.jdbc.OracleDriver").defaultValidationQuery(null));

		String[] info = MemoryConnection.getConnectionInfo();
		assertEquals(before + 2, info.length);
		assertTrue(info[0].indexOf("org.h2.Driver") >= 0 && info[0].endsWith("."));
		// A dynamic proxy acts as the request: getLocale answers Locale.US and every other method
		// returns null.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[]{HttpServletRequest.class}, (proxy, method, args) -> "getLocale".equals(method.getName()) ? Locale.US : null);
		String json = MemoryConnection.getJSONConnectionInfo(req).toString();
		// The JSON key is the US-localized label for max active, and the value 4 comes from the
		// second pool.
		assertTrue(json.indexOf("\"" + BrowserI18N.getLocText("DBCP_MAX_ACTIVE", Locale.US) + "\":4") >= 0);
	}
}

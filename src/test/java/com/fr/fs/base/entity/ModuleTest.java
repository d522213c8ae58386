/*
 * Checks Module's JSON round trip and its localized names. The action prefix decides the keys:
 * "url:" yields a "url" key without the prefix, "emb:" yields an "emb" key, and a plain action
 * yields neither. parseJSON applies only the keys present.
 */
package com.fr.fs.base.entity;

import com.fr.fs.FSTestEnv;
import com.fr.general.Inter;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.*;

public class ModuleTest {

	@Test
	public void jsonBothWays() throws Exception {
		Module module = new Module("Sales", "url:view.jsp?x=1", "d", 3, 1);
		JSONObject jo = module.createJSONConfig();
		assertEquals("view.jsp?x=1", jo.getString("url"));
		assertFalse(jo.has("emb"));
		Module parsed = new Module();
		// The parent is set before parsing so the parsed module matches the original's parent 1 in
		// the equality and hash checks below.
		parsed.setParentId(1);
		parsed.parseJSON(jo);
		assertEquals(module, parsed);
		assertEquals(module.hashCode(), parsed.hashCode());
		// only the keys present are applied
		parsed.parseJSON(new JSONObject().put("text", "Other"));
		assertEquals("url:view.jsp?x=1", parsed.getAction());
		// The check passes even though the id (8 vs 3) and the parent (2 vs 1) differ, so this
		// comparison leaves out both.
		assertTrue(parsed.equals4PropertiesNoID(new Module("Other", "url:view.jsp?x=1", "d", 8, 2)));
		assertEquals("mobile", new Module("M", "emb:mobile", "", 17, -1).createJSONConfig().getString("emb"));
		JSONObject plain = new Module("M", "mobile", "", 17, -1).createJSONConfig();
		assertFalse(plain.has("emb") || plain.has("url"));
	}

	@Test
	public void localizedNames() throws Exception {
		Module report = new Module(Inter.getLocText("Platform_Module_ReportManager"), null, "", 1, -1);
		// US gives English, TAIWAN gives Traditional Chinese, and plain ENGLISH, with no country,
		// falls back to the module's stored name.
		assertEquals("Report Management", report.createJSONConfig(FSTestEnv.request(Locale.US)).getString("text"));
		assertEquals("報表管理", report.createJSONConfig(FSTestEnv.request(Locale.TAIWAN)).getString("text"));
		assertEquals(report.getName(), report.createJSONConfig(FSTestEnv.request(Locale.ENGLISH)).getString("text"));
		Module bi = new Module(Inter.getLocText("BI_Global_Config"), null, "", 2, -1);
		// For this module a US request produces no "text" key at all.
		assertFalse(bi.createJSONConfig(FSTestEnv.request(Locale.US)).has("text"));
	}
}

/*
 * Checks ModuleCache's per-user module tree and ModuleControl's title privilege on the FSTestEnv
 * store. User 2, whose role grants only module 7, sees just the path to it. User 1 sees everything
 * and holds the title privilege, and unknown users or nodes give empty results. Writing an
 * fsconfig.xml with superManagerID moves the title privilege to user 2.
 */
package com.fr.fs.cache;

import com.fr.base.FRContext;
import com.fr.base.LocalEnv;
import com.fr.fs.FSConfig;
import com.fr.fs.FSTestEnv;
import com.fr.fs.control.ModuleControl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import static org.junit.Assert.*;

public class ModuleTreeNodeTest {

	@Before
	public void setUp() throws Exception {
		FSTestEnv.create(FSTestEnv.STORE);
	}

	@Test
	public void userGrantedOneLeaf() throws Exception {
		// anna's role has only Log (7), under Monitor (5): root -> Monitor -> Log
		JSONObject root = ModuleCache.getNodeInfo(ModuleCache.ROOT_ID, 2, FSTestEnv.request(Locale.CHINA));
		JSONArray top = root.getJSONArray("ChildNodes");
		assertEquals(1, top.length());
		// The only top node is Monitor (5), the parent of the granted module 7.
		assertEquals(5, top.getJSONObject(0).getLong("id"));
		JSONObject log = top.getJSONObject(0).getJSONArray("ChildNodes").getJSONObject(0);
		assertEquals(7, log.getLong("id"));
		assertTrue(log.getBoolean("leaf"));
		// The root listing gives top modules without their ChildNodes.
		JSONArray roots = ModuleCache.getModuleRootShowInfo(2);
		assertEquals(1, roots.length());
		assertFalse(roots.getJSONObject(0).has("ChildNodes"));
		assertFalse(ModuleControl.getInstance().hasFSTitlePrivilege(2));
	}

	@Test
	public void superManagerSeesAll() throws Exception {
		// User 1 sees seven root modules. Node 5 has three children, with Log second.
		assertEquals(7, ModuleCache.getModuleRootShowInfo(1).length());
		JSONObject monitor = ModuleCache.getNodeInfo(5, 1, FSTestEnv.request(Locale.US));
		assertEquals(3, monitor.getJSONArray("ChildNodes").length());
		assertEquals("Log", monitor.getJSONArray("ChildNodes").getJSONObject(1).getString("text"));
		assertTrue(ModuleControl.getInstance().hasFSTitlePrivilege(1));
		// Unknown user -5 and unknown node 99 produce empty JSON instead of errors.
		assertEquals(0, ModuleCache.getModuleRootShowInfo(-5).length());
		assertEquals(0, ModuleCache.getNodeInfo(99, 1, FSTestEnv.request(Locale.US)).length());
		// fsconfig.xml names another super manager
		File env = FSTestEnv.create(FSTestEnv.STORE);
		Files.write(new File(env, FSConfig.RESOURCE).toPath(), "<FSConfig superManagerID=\"2\"/>".getBytes());
		// The env is set again once fsconfig.xml exists, so the env in use is built with that file
		// in place.
		FRContext.setCurrentEnv(new LocalEnv(env.getPath(), "/WebReport"));
		assertTrue(ModuleControl.getInstance().hasFSTitlePrivilege(2));
		assertFalse(ModuleControl.getInstance().hasFSTitlePrivilege(1));
	}
}

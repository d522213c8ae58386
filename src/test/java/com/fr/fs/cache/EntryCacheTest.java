/*
 * Exercises EntryCache and the entry-privilege code on the FSTestEnv store. The tests cover
 * building the tree even when the store order is out of order, caching and removing entries, what
 * role 1 shows user 2 through ancestor and descendant grants, and reInit racing a tree build under
 * the class lock. setUp rebuilds the env and FSContext data before each test, so every test starts
 * from the stored tree. shownWith rebuilds the store with extra beans.
 */
package com.fr.fs.cache;

import com.fr.fs.FSContext;
import com.fr.fs.FSTestEnv;
import com.fr.fs.control.EntryControl;
import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.web.platform.entry.BaseEntry;
import com.fr.web.platform.entry.ReportletEntry;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.util.Hashtable;
import java.util.Map;

import static org.junit.Assert.*;

public class EntryCacheTest {

	@Before
	public void setUp() throws Exception {
		FSTestEnv.create(FSTestEnv.STORE);
		FSContext.initData();
	}

	/**
	 * Builds an unsaved reportlet for caching; only its id, parent and name are set.
	 */
	private static ReportletEntry report(long id, long parentId, String name) {
		ReportletEntry entry = new ReportletEntry();
		entry.setId(id);
		entry.setParentId(parentId);
		entry.setDisplayName(name);
		return entry;
	}

	@Test
	public void treeFromStore() {
		// Type 0 looks up a folder and type 1 a reportlet. Folder 2 resolves its parent 1 even
		// though it comes before folder 1 in the store.
		assertEquals(1, EntryCache.getParentFolderID(0, 2));
		assertEquals(2, EntryCache.getParentFolderID(1, 1));
		// The three root nodes are the folders Reports and Forms and the Home URL entry. Reportlet
		// 3 has no node because its folder 99 does not exist.
		assertEquals(3, EntryCache.getRootNode().getNodes().length);
		BaseEntry q1 = (BaseEntry) EntryCache.getCacheEntry(1, 1);
		assertEquals("Q1", q1.getDisplayName());
		// Changing the returned object leaves the cached copy unchanged, as the next assertion
		// shows.
		q1.setDisplayName("changed");
		assertEquals("Q1", ((BaseEntry) EntryCache.getCacheEntry(1, 1)).getDisplayName());
		// its folder 99 is missing
		assertNull(EntryCache.getCacheEntry(1, 3));
		assertEquals(-100, EntryCache.getParentFolderID(1, 3));
	}

	@Test
	public void cacheAndRemove() {
		// Caching succeeds only when the parent folder exists, so folder 99 gives false.
		assertTrue(EntryCache.cache(report(4, 2, "Q2")));
		assertFalse(EntryCache.cache(report(5, 99, "nowhere")));
		FolderEntry sales = new FolderEntry("Sales 2", "");
		sales.setId(2);
		sales.setParentId(1);
		// Re-caching folder 2 under the same parent replaces its name and keeps its children. Its
		// tree node then holds Q1 and the new Q2.
		assertTrue(EntryCache.cache(sales));
		assertEquals("Sales 2", ((BaseEntry) EntryCache.getCacheEntry(0, 2)).getDisplayName());
		assertEquals(2, EntryCache.getFolderTreeNode(2).getNodes().length);
		FolderEntry moved = new FolderEntry("Sales", "");
		moved.setId(2);
		moved.setParentId(3);
		// Caching an existing folder with a different parent throws instead of moving it.
		try {
			EntryCache.cache(moved);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Can not update parent-folder!", e.getMessage());
		}
		// Removing folder 1 drops its subtree too: folder 2 and reportlet 4 inside it. The root is
		// left with Forms and Home.
		EntryCache.removeCache(0, 1);
		assertNull(EntryCache.getCacheEntry(0, 2));
		assertNull(EntryCache.getCacheEntry(1, 4));
		assertEquals(2, EntryCache.getRootNode().getNodes().length);
	}

	@Test
	public void grantsThroughAncestorAndChild() throws Exception {
		// anna's role 1 has folder 1 (so folder 2 and Q1 below it) and the form in folder 3
		JSONArray shown = EntryControl.getInstance().getRootShowFolder(2);
		assertEquals(2, shown.length());
		assertEquals("Q1", shown.getJSONObject(0).getJSONArray("ChildNodes").getJSONObject(0)
				.getJSONArray("ChildNodes").getJSONObject(0).getString("text"));
		assertEquals("frm", shown.getJSONObject(1).getJSONArray("ChildNodes").getJSONObject(0).getString("nodeicon"));
		// User 1 sees all three roots, while user 7, who has no role, sees none.
		assertEquals(3, EntryControl.getInstance().getRootShowFolder(1).length());
		assertEquals(0, EntryControl.getInstance().getRootShowFolder(7).length());
		try {
			// An empty role map makes the check throw rather than return false.
			RoleCacheUtils.containEntryPrivilege(new Hashtable(), 5, 1, 1);
			fail();
		} catch (RuntimeException e) {
			assertEquals("No role exist!", e.getMessage());
		}
		// report 3 and folder 42 are not in the cache: no grant, and no error
		Map roles = new Hashtable();
		roles.put(Long.valueOf(1), new RoleCacheInfo());
		// Entries missing from the cache give false without throwing.
		assertFalse(RoleCacheUtils.containEntryPrivilege(roles, 1, 1, 3));
		assertFalse(RoleCacheUtils.containEntryPrivilege(roles, 1, 0, 42));
	}

	@Test
	public void reInitBesideABuildEndsBoth() throws Exception {
		// reInit runs on its own thread so that it can be caught blocked while the test holds the
		// class lock.
		Thread reInit = new Thread() {
			public void run() {
				try {
					EntryCache.reInit();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		// The test owns EntryCache's class lock, so reInit must block on it. The loop spins until
		// the thread state shows that.
		synchronized (EntryCache.class) {
			reInit.start();
			while (reInit.getState() != Thread.State.BLOCKED) {
				Thread.yield();
			}
			// waiting for the class lock, reInit holds the map's lock: a build would wait for it forever
			ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(new long[]{reInit.getId()}, true, false)[0];
			// While blocked, reInit holds no monitor at all. Because of that, the nested
			// initCacheTree call below, which re-enters the class lock on this thread, can finish.
			assertEquals(0, info.getLockedMonitors().length);
			EntryCache.initCacheTree();
		}
		// Once the lock is released, reInit has to finish within five seconds. A live thread here
		// would mean the two calls deadlocked.
		reInit.join(5000);
		assertFalse(reInit.isAlive());
		assertEquals(3, EntryCache.getRootNode().getNodes().length);
	}

	/**
	 * Appends the given beans just before the closing tag, rebuilds the env and data, and returns
	 * what user 2 is shown at the root.
	 */
	private static JSONArray shownWith(String beans) throws Exception {
		FSTestEnv.create(FSTestEnv.STORE.replace("</PlatformData>", beans + "</PlatformData>"));
		FSContext.initData();
		return EntryControl.getInstance().getRootShowFolder(2);
	}

	@Test
	public void aGrantThatMayNotBeViewedShowsNothing() throws Exception {
		// This type 3 grant names the Home URL entry with view set to false. Home is then neither
		// shown nor granted.
		JSONArray shown = shownWith("<Bean class=\"com.fr.fs.base.entity.RoleEntryPrivilege\" id=\"3\" roleid=\"1\" type=\"3\" entryid=\"1\" view=\"false\"/>");
		assertFalse(shown.toString().contains("Home"));
		assertFalse(EntryControl.getInstance().hasEntryPrivilege(2, 3, 1));
	}

	@Test
	public void aFolderShowsForAGrantAtAnyDepth() throws Exception {
		// report 4 in Archive 5 in Old 4, with the empty folder 6 beside Archive
		JSONArray shown = shownWith("<Bean class=\"com.fr.fs.schedule.entry.FolderEntry\" id=\"4\" parentId=\"-1\" displayName=\"Old\"/>"
				+ "<Bean class=\"com.fr.fs.schedule.entry.FolderEntry\" id=\"5\" parentId=\"4\" displayName=\"Archive\"/>"
				+ "<Bean class=\"com.fr.fs.schedule.entry.FolderEntry\" id=\"6\" parentId=\"4\" displayName=\"Empty\"/>"
				+ "<Bean class=\"com.fr.web.platform.entry.ReportletEntry\" id=\"4\" parentId=\"5\" displayName=\"R4\" reportletPath=\"r4.cpt\"/>"
				+ "<Bean class=\"com.fr.fs.base.entity.RoleEntryPrivilege\" id=\"3\" roleid=\"1\" type=\"1\" entryid=\"4\" view=\"true\"/>");
		// The roots are Reports, Forms and Old. The deep grant on R4 makes Old show up, but Old
		// lists only Archive, because the empty folder 6 has no granted content.
		assertEquals(3, shown.length());
		JSONArray old = shown.getJSONObject(2).getJSONArray("ChildNodes");
		assertEquals(1, old.length());
		assertEquals("R4", old.getJSONObject(0).getJSONArray("ChildNodes").getJSONObject(0).getString("text"));
	}
}

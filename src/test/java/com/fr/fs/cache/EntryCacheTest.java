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

import java.util.Hashtable;
import java.util.Map;

import static org.junit.Assert.*;

public class EntryCacheTest {

	@Before
	public void setUp() throws Exception {
		FSTestEnv.create(FSTestEnv.STORE);
		FSContext.initData();
	}

	private static ReportletEntry report(long id, long parentId, String name) {
		ReportletEntry entry = new ReportletEntry();
		entry.setId(id);
		entry.setParentId(parentId);
		entry.setDisplayName(name);
		return entry;
	}

	@Test
	public void treeFromStore() {
		assertEquals(1, EntryCache.getParentFolderID(0, 2));
		assertEquals(2, EntryCache.getParentFolderID(1, 1));
		assertEquals(3, EntryCache.getRootNode().getNodes().length);
		BaseEntry q1 = (BaseEntry) EntryCache.getCacheEntry(1, 1);
		assertEquals("Q1", q1.getDisplayName());
		q1.setDisplayName("changed");
		assertEquals("Q1", ((BaseEntry) EntryCache.getCacheEntry(1, 1)).getDisplayName());
		// its folder 99 is missing
		assertNull(EntryCache.getCacheEntry(1, 3));
		assertEquals(-100, EntryCache.getParentFolderID(1, 3));
	}

	@Test
	public void cacheAndRemove() {
		assertTrue(EntryCache.cache(report(4, 2, "Q2")));
		assertFalse(EntryCache.cache(report(5, 99, "nowhere")));
		FolderEntry sales = new FolderEntry("Sales 2", "");
		sales.setId(2);
		sales.setParentId(1);
		assertTrue(EntryCache.cache(sales));
		assertEquals("Sales 2", ((BaseEntry) EntryCache.getCacheEntry(0, 2)).getDisplayName());
		assertEquals(2, EntryCache.getFolderTreeNode(2).getNodes().length);
		FolderEntry moved = new FolderEntry("Sales", "");
		moved.setId(2);
		moved.setParentId(3);
		try {
			EntryCache.cache(moved);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Can not update parent-folder!", e.getMessage());
		}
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
		assertEquals(3, EntryControl.getInstance().getRootShowFolder(1).length());
		assertEquals(0, EntryControl.getInstance().getRootShowFolder(7).length());
		try {
			RoleCacheUtils.containEntryPrivilege(new Hashtable(), 5, 1, 1);
			fail();
		} catch (RuntimeException e) {
			assertEquals("No role exist!", e.getMessage());
		}
	}
}

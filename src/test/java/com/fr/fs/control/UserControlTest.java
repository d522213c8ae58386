/*
 * Checks that UserControl and DaoAccess read the store, record changes, and write them to the
 * store file so that a fresh env reads them back. The store also holds a bean of an unknown class,
 * and all reads still proceed. Task is a record kind that the store has no bean for: it saves its
 * cron as a Cron child element through XMLable, and the read-back checks that both its attribute
 * and its child survive.
 */
package com.fr.fs.control;

import com.fr.base.FRContext;
import com.fr.base.LocalEnv;
import com.fr.data.dao.DAOBean;
import com.fr.fs.FSContext;
import com.fr.fs.FSTestEnv;
import com.fr.fs.dao.DaoAccess;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONArray;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.*;

public class UserControlTest {

	/**
	 * A record kind the store does not know, with a part of its own.
	 */
	public static class Task extends DAOBean implements XMLable {
		/**
		 * Saved as an attribute by the DAO layer. The read-back below checks that it survives.
		 */
		private String name;
		public String cron;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void readXML(XMLableReader reader) {
			// The text of any child element becomes cron. writeXML writes only the one Cron child.
			if (reader.isChildNode()) {
				cron = reader.getElementValue();
			}
		}

		public void writeXML(XMLPrintWriter writer) {
			writer.startTAG("Cron").textNode(cron).end();
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	@Test
	public void storeWrittenAndReadBack() throws Exception {
		File env = FSTestEnv.create(FSTestEnv.STORE.replace("</PlatformData>",
				"<Bean class=\"com.fr.NoSuchRecord\" id=\"1\"/></PlatformData>"));
		UserControl users = UserControl.getInstance();
		assertEquals(new Long(2), users.getUser("anna"));
		assertNull(users.getUser("nobody"));
		assertEquals("b", users.getUser(new Long(2)).getPassword());
		// Role 1 holds one module privilege, for module 7.
		assertEquals(1, users.getAllModulePrivileges(2).size());
		users.addFavorite(2, 1, 1);
		// The repeated favorite is stored once, as the single favorite found after reload shows.
		users.addFavorite(2, 1, 1);
		Task task = new Task();
		task.setName("daily");
		task.cron = "0 0 8 * * ?";
		DaoAccess.getInstance().save(task);
		// The first saved Task gets id 1, which the reload below loads by.
		assertEquals(1, task.getId());

		// A new LocalEnv on the same folder, followed by initData, makes every later read come
		// from the file written above.
		FRContext.setCurrentEnv(new LocalEnv(env.getPath(), "/WebReport"));
		FSContext.initData();
		JSONArray favorites = users.getFavoriteNodesInfo(2);
		assertEquals(1, favorites.length());
		// The favorite is a .cpt reportlet, and its path extension sets the icon.
		assertEquals("cpt", favorites.getJSONObject(0).getJSONObject("entry").getString("nodeicon"));
		Task read = (Task) ScheduleContext.createDAOSession().load(Task.class, 1);
		assertEquals("daily", read.getName());
		assertEquals("0 0 8 * * ?", read.cron);
		assertEquals(2, DaoAccess.getInstance().findAll(com.fr.fs.base.entity.User.class).size());
		// The first removal finds the favorite and the second finds nothing.
		assertTrue(users.removeFavorite(2, 1, 1));
		assertFalse(users.removeFavorite(2, 1, 1));
		assertEquals(0, users.getFavoriteNodesInfo(2).length());
	}
}

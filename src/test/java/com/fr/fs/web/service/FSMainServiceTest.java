/*
 * Drives the platform's fs_load and fs_main commands over HTTP against one TestServer started once
 * for the whole class. The checks cover sign-in redirects, grants on modules and reports,
 * favorites, ad hoc reports, user info and the reportlet folder listing. start writes the store,
 * the platform config and a one-sheet template t.cpt into the server's folder before starting it,
 * so every test sees the same files. The helpers signIn, main and status all go through that
 * shared server, so each test signs in first and later calls run under the session it got. The
 * user id and password that two tests change are set back before those tests end, so the other
 * tests still sign in against the original store.
 */
package com.fr.fs.web.service;

import com.fr.base.Formula;
import com.fr.fs.FSTestEnv;
import com.fr.fs.base.entity.User;
import com.fr.fs.dao.DaoAccess;
import com.fr.main.impl.WorkBook;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import com.fr.web.TestServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;

import static org.junit.Assert.*;

/**
 * The platform commands through the servlet, on FSTestEnv's store: admin (the
 * super manager) and anna, whose role has module 7 (Log, under Monitor 5), folder Reports (Sales,
 * Q1 sales/q1.cpt) and the form Order (order.frm, folder Forms).
 */
public class FSMainServiceTest {
	/**
	 * The one server for every test and helper; signIn clears its cookie so each sign-in starts
	 * from no session.
	 */
	private static TestServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = new TestServer();
		server.write("resources/fsdata.xml", FSTestEnv.STORE);
		server.write("resources/fsconfig.xml", "<FSConfig homePageURL=\"example.com\"/>");
		WorkBook book = new WorkBook();
		WorkSheet sheet = new WorkSheet();
		sheet.addCellElement(new DefaultTemplateCellElement(0, 0, "total"));
		// B1 builds its text from the request parameter who, so a request that passes who makes B1
		// read "dear " followed by that value; the ad hoc test looks for exactly that text.
		sheet.addCellElement(new DefaultTemplateCellElement(1, 0, new Formula("=\"dear \" + $who")));
		book.addReport("s", sheet);
		// server.write with empty content is used here for the file it hands back, which the
		// workbook export then fills.
		FileOutputStream out = new FileOutputStream(server.write("reportlets/t.cpt", ""));
		book.export(out);
		out.close();
		// Started last, so the store, config and template are all in place before the first
		// request arrives.
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static int signIn(String user, String password) throws Exception {
		// Dropping the cookie makes a failed sign-in leave the caller signed out, not still under
		// the previous user.
		server.cookie = null;
		// Only the status code comes back: 200 for a right password from a fresh session, 401 for
		// a wrong one.
		return server.open("op=fs_load&cmd=fs_signin", "fr_username=" + user + "&fr_password=" + password).getResponseCode();
	}

	private static String main(String query) throws Exception {
		// The body comes back as text; tests parse it as JSON or compare it with "true" or
		// "false".
		return server.get("op=fs_main&cmd=" + query);
	}

	private static int status(String query) throws Exception {
		// Used where only the code matters, such as the 302, 404 and 500 answers.
		return server.open("op=fs_main&cmd=" + query, null).getResponseCode();
	}

	@Test
	public void signInIsNeededAndGoesBackToTheRequestedURL() throws Exception {
		// With no session, fs_main answers with a redirect to the sign-in page instead of running
		// the command.
		server.cookie = null;
		HttpURLConnection conn = server.open("op=fs_main&cmd=module_getroots&failrecord=true", null);
		assertEquals(302, conn.getResponseCode());
		assertTrue(conn.getHeaderField("Location").contains("/WebReport/ReportServer?op=fs_load&cmd=fs_signin&_="));
		assertTrue(server.get("op=fs_load&cmd=fs_signin").contains("name=\"fr_password\""));

		// A wrong password answers 401 and leaves no session, so the next command is redirected
		// again.
		assertEquals(401, server.open("op=fs_load&cmd=fs_signin", "fr_username=anna&fr_password=a").getResponseCode());
		assertEquals(302, status("module_getroots"));
		// The right password redirects to the exact URL of the first refused request, failrecord
		// parameter included, even after the failed attempt in between.
		conn = server.open("op=fs_load&cmd=fs_signin", "fr_username=anna&fr_password=b");
		assertEquals(302, conn.getResponseCode());
		assertEquals(server.url("op=fs_main&cmd=module_getroots&failrecord=true"), conn.getHeaderField("Location"));
		assertTrue(new JSONObject(main("module_getroots")).has("reports"));
	}

	@Test
	public void aChangedUserIDIsSynced() throws Exception {
		assertEquals(200, signIn("anna", "b"));
		// Moves the signed-in user's record from id 2 to id 5 under the open session; user_getinfo
		// must still answer with the same username. The finally block puts id 2 back so later
		// tests find the record where the store had it.
		DaoAccess store = DaoAccess.getInstance();
		User anna = (User) store.load(User.class, 2);
		store.remove(User.class, 2);
		anna.setId(5);
		store.save(anna);
		try {
			assertEquals("anna", new JSONObject(main("user_getinfo")).getString("username"));
		} finally {
			store.remove(User.class, 5);
			anna.setId(2);
			store.save(anna);
		}
	}

	@Test
	public void modulesAndFoldersFollowTheGrants() throws Exception {
		signIn("anna", "b");
		// Only the Monitor module shows among the roots, as the parent of the granted module; the
		// reports hold two entries and none carries the absolute localhost url that the admin's
		// root report has.
		JSONObject monitor = new JSONObject(main("getmoduleitems&id=5"));
		assertEquals(7, monitor.getJSONArray("ChildNodes").getJSONObject(0).getLong("id"));
		JSONObject roots = new JSONObject(main("module_getroots"));
		assertEquals(1, roots.getJSONArray("modules").length());
		assertEquals(5, roots.getJSONArray("modules").getJSONObject(0).getLong("id"));
		JSONArray reports = roots.getJSONArray("reports");
		assertEquals(2, reports.length());
		assertTrue(reports.toString().contains("sales/q1.cpt"));
		assertFalse(reports.toString().contains("http://localhost/"));
		assertTrue(main("module_getmodules").contains("\"id\":7"));
	}

	@Test
	public void favoritesAddGetAndRemove() throws Exception {
		signIn("anna", "b");
		// Two type 1 entries are accepted and the type 3 one is refused with "false", so the plain
		// list holds two favorites.
		assertEquals("true", main("module_addfavorite&type=1&id=2"));
		assertEquals("true", main("module_addfavorite&type=1&id=1"));
		assertEquals("false", main("module_addfavorite&type=3&id=1"));
		assertEquals(2, new JSONArray(main("module_getfavorite")).length());
		// With the android device parameter only one favorite comes back, and its entry carries
		// the cpt icon.
		JSONArray app = new JSONArray(main("module_getfavorite&__device__=android"));
		assertEquals(1, app.length());
		assertEquals("cpt", app.getJSONObject(0).getJSONObject("entry").getString("nodeicon"));
		assertEquals("true", main("module_removefavorite&type=1&id=2"));
		// Removing the same favorite twice answers "false" the second time, so the answer tells
		// whether anything was removed.
		assertEquals("false", main("module_removefavorite&type=1&id=2"));
		assertEquals(1, new JSONArray(main("module_getfavorite")).length());
	}

	@Test
	public void titleInfoNeedsItsPrivilegeAndHomePagesGetATimestamp() throws Exception {
		signIn("anna", "b");
		// The granted user lacks the title-info privilege and gets 500; the admin gets the
		// configured home page.
		assertEquals(500, status("fs_get_titleinfo"));
		signIn("admin", "a");
		assertEquals("example.com", new JSONObject(main("fs_get_titleinfo")).getString("homepageurl"));
		assertTrue(main("getHomePageURL").startsWith("example.com?fr_check_url="));
		assertTrue(main("getMobileHomePageURL").startsWith("http://example.com?fr_check_url="));
	}

	@Test
	public void adhocReportsFromASessionAndFromAConfig() throws Exception {
		signIn("anna", "b");
		// Shows t.cpt with who set, then cuts the session id out of the page; 16 is the length of
		// data-sessionid= with its opening quote.
		String page = server.get("reportlet=t.cpt&who=Anna");
		int at = page.indexOf("data-sessionid=\"") + 16;
		String sessionID = page.substring(at, page.indexOf('"', at));
		// Type 0 saves the shown report of that session and type 1 saves a raw config; each
		// answers the new id as a number.
		long shown = Long.parseLong(server.post("op=fs_main&cmd=module_addadhocreport", "type=0&reportName=r&sessionID=" + sessionID));
		long design = Long.parseLong(server.post("op=fs_main&cmd=module_addadhocreport", "type=1&reportName=d&reportConfig={\"a\":1}"));
		// An unknown session gives -1 instead of an id.
		assertEquals("-1", main("module_addadhocreport&type=0&sessionID=none"));
		String cpr = main("adhocreport&id=" + shown);
		// The saved report keeps the computed cell values and the parameter who.
		assertTrue(cpr.contains("total") && cpr.contains("dear Anna") && cpr.contains("<KV key=\"who\">"));
		assertEquals("{\"a\":1}", main("adhocreport&id=" + design));

		// Another user can neither read nor delete the report (404 and "false"); only the owner's
		// delete works, after which the id answers 404 for the owner too.
		signIn("admin", "a");
		assertEquals(404, status("adhocreport&id=" + shown));
		assertEquals("false", main("module_deleteadhocreport&id=" + shown));
		signIn("anna", "b");
		assertEquals("true", main("module_deleteadhocreport&id=" + shown));
		assertEquals(404, status("adhocreport&id=" + shown));
	}

	@Test
	public void reportListsFollowTheGrants() throws Exception {
		signIn("anna", "b");
		// The full list holds both granted entries while the root list is empty for this user.
		String all = main("module_getallreport");
		assertEquals(2, new JSONArray(all).length());
		assertTrue(all.contains("order.frm") && all.contains("sales/q1.cpt"));
		assertEquals(0, new JSONArray(main("module_getrootreport")).length());
		JSONObject q1 = new JSONObject(main("entryreport&type=1&id=1"));
		// The entry url is the reportlet path, URL-encoded, under the servlet path.
		assertEquals("/WebReport/ReportServer?reportlet=sales%2Fq1.cpt", q1.getString("url"));
		assertEquals(500, status("entryreport&type=3&id=1"));
		signIn("admin", "a");
		// The admin's root list holds an entry whose url is an absolute link.
		assertEquals("http://localhost/", new JSONArray(main("module_getrootreport")).getJSONObject(0).getString("url"));
	}

	@Test
	public void userInfoAndPassword() throws Exception {
		signIn("anna", "b");
		// The saved email is echoed in the answer and read back by user_getinfo.
		assertEquals("a@example.com", new JSONObject(main("user_saveinfo&email=a@example.com")).getString("email"));
		assertEquals("a@example.com", new JSONObject(main("user_getinfo")).getString("email"));
		// A wrong old password answers "false" and leaves the password unchanged.
		assertEquals("false", main("user_changepw&oldpassword=x&newpassword=c"));
		assertEquals("true", main("user_changepw&oldpassword=b&newpassword=c"));
		// After the change the old password gets 401; the last call sets the password back so
		// other tests can still sign in.
		assertEquals(401, signIn("anna", "b"));
		assertEquals(200, signIn("anna", "c"));
		main("user_changepw&oldpassword=c&newpassword=b");
	}

	@Test
	public void reportletFolderListsFoldersAndTemplates() throws Exception {
		// Adds a sub folder with a template and a text file; the root listing then holds two
		// entries, the folder first, so the text file is left out and only sub and t.cpt remain.
		server.write("reportlets/sub/a.frm", "");
		server.write("reportlets/notes.txt", "");
		signIn("anna", "b");
		JSONArray list = new JSONArray(main("reportletfolder"));
		assertEquals(2, list.length());
		assertTrue(list.getJSONObject(0).getBoolean("isParent"));
		// Paths inside a folder are given relative to the reportlets folder.
		assertEquals("sub/a.frm", new JSONArray(main("reportletfolder&path=sub")).getJSONObject(0).getString("path"));
	}
}

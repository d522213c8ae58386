/*
 * Starts one embedded server for the class and checks what servlet start-up leaves in the client
 * script, style and unit-test file registries. It then checks that the ut, layout and ut_source
 * ops answer, and that an unknown op or an empty request gets 404.
 */
package com.fr.web;

import com.fr.stable.bridge.StableFactory;
import com.fr.web.factory.WebUnitManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server starts BaseModule and its three services answer on their ops.
 */
public class ReportServletTest {
	private static TestServer server;

	/**
	 * Every test in the class shares one server; stopping it at the end releases the port.
	 */
	@BeforeClass
	public static void start() throws Exception {
		server = new TestServer().start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	@Test
	public void startFillsTheRegistriesWithBaseModuleLists() {
		// These are exact registry sizes, so any change to the registered lists must update these
		// counts.
		assertEquals(34 + 1, StableFactory.getAllFiles4WebClient().length);
		assertEquals(18 + 2, StableFactory.getAllCssFiles4WebClient().length);
		assertEquals(3, WebUnitManager.getInstance().getFiles4WebUnitTest().length);
	}

	@Test
	public void unitTestPageListsClientScriptsThenTestFiles() throws Exception {
		String page = server.get("op=ut");
		// The script path appears URL-encoded in the page, and the test files must come after the
		// client scripts.
		int load = page.indexOf("%2Fcom%2Ffr%2Fweb%2Fload.js");
		int test = page.indexOf("test.jquery.base.js");
		assertTrue(load > 0 && test > load);
		assertTrue(page.indexOf("mobile.widget.ux.js") > 0);
	}

	@Test
	public void layoutPageLinksTheStyles() throws Exception {
		String page = server.get("op=layout");
		assertTrue(page.indexOf("mobiscroll.css") > 0);
		assertTrue(page.indexOf("stylesheet") > 0);
	}

	@Test
	public void sourceServiceSendsOnlyRegisteredFiles() throws Exception {
		// A registered file that the classpath lacks is sent empty.
		assertEquals("", server.get("op=ut_source&file=/com/fr/web/load.js"));
		// A path that is not in the registry gets 404.
		assertEquals(404, server.open("op=ut_source&file=/com/fr/general/locale/fr.properties", null).getResponseCode());
	}

	@Test
	public void unknownOpAndEmptyRequestAreNotFound() throws Exception {
		assertEquals(404, server.open("op=nothing", null).getResponseCode());
		// A request with no query string also gets 404.
		assertEquals(404, server.open(null, null).getResponseCode());
	}
}

/*
 * Checks GeneralContext's env switching and language choice and Inter's localized text lookup,
 * using a throwaway env folder that env builds. before records the locale when the test instance
 * is made, and restore sets the language back after each test, so a test that changes the language
 * does not leak it into the next.
 */
package com.fr.general;

import com.fr.base.FRContext;
import com.fr.base.LocalEnv;
import com.fr.stable.EnvChangedListener;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The env context and localized text.
 */
public class GeneralContextTest {
	/**
	 * Read at construction, that is before each test, since JUnit makes a new instance for every
	 * test method.
	 */
	private Locale before = GeneralContext.getLocale();

	@After
	public void restore() {
		// Only China is restored as itself; any other starting locale goes back as language 2.
		if (Locale.CHINA.equals(before)) {
			GeneralContext.setLanguage(1);
		} else {
			GeneralContext.setLanguage(2);
		}
	}

	/**
	 * The env holds one plain resource and one zh_TW bundle with the single key Value, which the
	 * last test reads through the env.
	 */
	private static File env() throws Exception {
		File dir = Files.createTempDirectory("env").toFile();
		new File(dir, "resources/locale").mkdirs();
		Files.write(new File(dir, "resources/a.txt").toPath(), "x".getBytes());
		Files.write(new File(dir, "resources/locale/fr_zh_TW.properties").toPath(), "Value=\\u6578\\u503c\n".getBytes());
		return dir;
	}

	@Test
	public void settingTheEnvTellsListenersInOrderAndReadsThroughIt() throws Exception {
		final List calls = new ArrayList();
		GeneralContext.addEnvWillChangedListener(new EnvChangedListener() {
			public void envChanged() {
				// Records whether a provider was already set when the will-change listener ran.
				calls.add("will:" + (GeneralContext.getEnvProvider() == null ? null : "old"));
			}
		});
		for (int i = 1; i <= 2; i++) {
			final String name = "changed" + i;
			GeneralContext.addEnvChangedListener(new EnvChangedListener() {
				public void envChanged() {
					calls.add(name);
				}
			});
		}
		File dir = env();
		FRContext.setCurrentEnv(new LocalEnv(dir.getPath(), "WebReport"));
		// Entry 0 is the will-change call; the two changed listeners follow in the order they were
		// added.
		assertEquals("[changed1, changed2]", calls.subList(1, 3).toString());
		assertEquals("WebReport", GeneralContext.getCurrentAppNameOfEnv());
		InputStream in = GeneralContext.getResourceStream("resources/a.txt");
		assertEquals('x', in.read());
		in.close();
		// A missing resource gives null rather than an exception.
		assertNull(GeneralContext.getResourceStream("resources/none.txt"));
	}

	@Test
	public void setLanguagePicksTheLocale() {
		// Languages 3 and 4 pick Japan and Taiwan; language 0 still leaves some locale set.
		GeneralContext.setLanguage(3);
		assertEquals(Locale.JAPAN, GeneralContext.getLocale());
		GeneralContext.setLanguage(4);
		assertEquals(Locale.TAIWAN, GeneralContext.getLocale());
		GeneralContext.setLanguage(0);
		assertNotNull(GeneralContext.getLocale());
	}

	@Test
	public void locTextWidensLanguagesJoinsArraysAndTakesEnvBundles() throws Exception {
		assertEquals("\u62a5\u8868\u7ba1\u7406", Inter.getLocText("Platform_Module_ReportManager", Locale.CHINA));
		// A language-only Japanese locale finds its own text, while a German locale gets the plain
		// "Log".
		assertEquals("\u30ed\u30b0", Inter.getLocText("Platform_Module_Log", new Locale("ja")));
		assertEquals("Log", Inter.getLocText("Platform_Module_Log", new Locale("de")));
		GeneralContext.setLanguage(2);
		// With language 2 the array form joins words and separators with spaces; trim removes the
		// padding at the ends.
		assertEquals("Management : Directory This is the root.", Inter.getLocText(new String[]{"Management", "Directory"}, new String[]{":", "This is the root."}).trim());
		GeneralContext.setLanguage(1);
		// Under language 1 the long text joins the two keys' texts with no space.
		assertEquals("\u7ba1\u7406\u76ee\u5f55", Inter.getLocLongText("Management", "Directory"));
		FRContext.setCurrentEnv(new LocalEnv(env().getPath(), "WebReport"));
		// After switching env, the env's zh_TW bundle answers Value, while User still comes from
		// the built-in texts.
		assertEquals("\u6578\u503c", Inter.getLocText("Value", Locale.TAIWAN));
		assertEquals("\u7528\u6236", Inter.getLocText("User", Locale.TAIWAN));
	}
}

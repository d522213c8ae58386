/*
 * Builds temporary platform environments for the tests. create writes a store XML to
 * resources/fsdata.xml in a fresh temp folder and installs a LocalEnv on it as the process-wide
 * current env, and request makes a proxy servlet request that answers only getLocale. STORE is the
 * shared fixture: two users, user 2 in role 1, role 1 granted module 7 and two entries, a small
 * folder tree, three reportlets and a URL entry. Because the env is global, the latest create call
 * wins for every later caller.
 */
package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.base.LocalEnv;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * A temporary env whose store file holds users, a role, privileges and a small directory.
 */
public class FSTestEnv {
	/**
	 * Role 1's entry grants use type 0 for folder 1 and type 1 for reportlet 2, matching the
	 * tests' lookups, where 0 addresses folders and 1 addresses reportlets.
	 */
	public static final String STORE = "<PlatformData>\n"
			+ "<Bean class=\"com.fr.fs.base.entity.User\" id=\"1\" username=\"admin\" password=\"a\"/>\n"
			+ "<Bean class=\"com.fr.fs.base.entity.User\" id=\"2\" username=\"anna\" password=\"b\"/>\n"
			+ "<Bean class=\"com.fr.fs.base.entity.UserRole\" id=\"1\" userid=\"2\" roleid=\"1\"/>\n"
			+ "<Bean class=\"com.fr.fs.base.entity.RoleModulePrivilege\" id=\"1\" roleid=\"1\" moduleid=\"7\"/>\n"
			+ "<Bean class=\"com.fr.fs.base.entity.RoleEntryPrivilege\" id=\"1\" roleid=\"1\" type=\"0\" entryid=\"1\" view=\"true\"/>\n"
			+ "<Bean class=\"com.fr.fs.base.entity.RoleEntryPrivilege\" id=\"2\" roleid=\"1\" type=\"1\" entryid=\"2\" view=\"true\"/>\n"
			// folder 2 comes before its parent 1; report 3's folder 99 does not exist
			+ "<Bean class=\"com.fr.fs.schedule.entry.FolderEntry\" id=\"2\" parentId=\"1\" displayName=\"Sales\"/>\n"
			+ "<Bean class=\"com.fr.fs.schedule.entry.FolderEntry\" id=\"1\" parentId=\"-1\" displayName=\"Reports\"/>\n"
			+ "<Bean class=\"com.fr.fs.schedule.entry.FolderEntry\" id=\"3\" parentId=\"-1\" displayName=\"Forms\"/>\n"
			+ "<Bean class=\"com.fr.web.platform.entry.ReportletEntry\" id=\"1\" parentId=\"2\" displayName=\"Q1\" reportletPath=\"sales/q1.cpt\"/>\n"
			+ "<Bean class=\"com.fr.web.platform.entry.ReportletEntry\" id=\"2\" parentId=\"3\" displayName=\"Order\" reportletPath=\"order.frm\"/>\n"
			+ "<Bean class=\"com.fr.web.platform.entry.ReportletEntry\" id=\"3\" parentId=\"99\" displayName=\"Lost\" reportletPath=\"lost.cpt\"/>\n"
			+ "<Bean class=\"com.fr.web.platform.entry.URLEntry\" id=\"1\" parentId=\"-1\" displayName=\"Home\" url=\"http://localhost/\"/>\n"
			+ "</PlatformData>";

	/**
	 * Makes the env (WEB-INF folder) with this store file and sets it.
	 */
	public static File create(String store) throws Exception {
		// Every call gets its own temp folder, so stores never mix between calls. Nothing here
		// deletes the folder.
		File dir = Files.createTempDirectory("env").toFile();
		new File(dir, "resources").mkdirs();
		Files.write(new File(dir, "resources/fsdata.xml").toPath(), store.getBytes("UTF-8"));
		// Replaces the global current env, so code that reads the store afterwards sees this
		// folder.
		FRContext.setCurrentEnv(new LocalEnv(dir.getPath(), "/WebReport"));
		return dir;
	}

	/**
	 * A request that only knows its locale.
	 */
	public static HttpServletRequest request(final Locale locale) {
		return (HttpServletRequest) Proxy.newProxyInstance(FSTestEnv.class.getClassLoader(), new Class[]{HttpServletRequest.class},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// A method with a primitive return type would get null from this handler,
						// and the proxy would then throw a NullPointerException, so callers may
						// use only getLocale or methods that return objects.
						return "getLocale".equals(method.getName()) ? locale : null;
					}
				});
	}
}

/*
 * Drives form weblets through the test server with five cases: a .frm template written to
 * reportlets, a Formlet subclass named by class, bad formlet names, a form opened as a reportlet,
 * and an embedded weblet built directly. Each served page carries a data-sessionid attribute. The
 * session it names is looked up to check the form, template path, parameters and sign-in kept with
 * it.
 */
package com.fr.web.weblet;

import com.fr.form.main.Form;
import com.fr.form.main.WebClassForm;
import com.fr.privilege.Authentication;
import com.fr.stable.web.Weblet;
import com.fr.web.TestServer;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import static org.junit.Assert.*;

/**
 * Form weblets through the servlet, and the sessions they make.
 */
public class FormletTest {
	/**
	 * One server shared by the class; demo.frm is written before it starts.
	 */
	private static TestServer server;

	/** A Formlet class a request can name. */
	public static class DemoFormlet extends Formlet {
		protected Form createForm(HttpServletRequest req) {
			Form form = new Form();
			form.addWidget(new Form.Widget("user", "text", "anna"));
			return form;
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		server = new TestServer();
		// The & in the value is escaped as &amp; in the XML. The page must show it escaped again,
		// while the parsed widget holds a plain &.
		server.write("reportlets/demo.frm", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Form>"
				+ "<Widget name=\"city\" kind=\"text\" value=\"Paris &amp; Lyon\"/><Widget name=\"go\" kind=\"submit\" value=\"Go\"/>"
				+ "</Form>");
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Takes the session id from the page and fetches its session info. If there is no id, it fails
	 * and shows the page.
	 */
	private static FormSessionIDInfor session(String page) {
		Matcher m = Pattern.compile("data-sessionid=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		return (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(m.group(1));
	}

	@Test
	public void templateFormPageAndSession() throws Exception {
		String page = server.get("formlet=demo.frm");
		assertTrue(page, page.contains("name=\"city\" value=\"Paris &amp; Lyon\""));
		assertTrue(page, page.contains("type=\"submit\""));
		FormSessionIDInfor info = session(page);
		assertEquals("demo.frm", info.getTemplatePath());
		assertEquals(2, info.getForm().getWidgetCount());
		assertEquals("Paris & Lyon", info.getForm().getWidget(0).getValue());
		// The session keeps the request parameters, including formlet itself.
		assertEquals("demo.frm", info.getParameterMap().get("formlet"));
		// A plain GET has no signed-in user, so there is no authentication.
		assertNull(info.getAuthentication());
	}

	@Test
	public void classFormThroughWebClassFormlet() throws Exception {
		String page = server.get("formlet=" + DemoFormlet.class.getName());
		assertTrue(page, page.contains("name=\"user\" value=\"anna\""));
		Form form = session(page).getForm();
		// A form named by class is a WebClassForm that records the class name.
		assertTrue(form instanceof WebClassForm);
		assertEquals(DemoFormlet.class.getName(), ((WebClassForm) form).getClassPath());
	}

	@Test
	public void noWebletForEmptyUnknownOrNonFormletClass() throws Exception {
		// An empty name, a class that is not a Formlet, and an unknown class all give 404. A
		// missing .frm template gives 500 instead.
		String[] formlets = {"", "java.lang.String", "no.such.Formlet"};
		for (int i = 0; i < formlets.length; i++) {
			assertEquals(formlets[i], 404, server.open("formlet=" + formlets[i], null).getResponseCode());
		}
		assertEquals(500, server.open("formlet=missing.frm", null).getResponseCode());
	}

	@Test
	public void formNamedAsReportletIsEmbeddedWithTheRequestParameters() throws Exception {
		// A .frm path passed as reportlet is served as a form, and extra request parameters such
		// as a=1 reach its session.
		String page = server.get("reportlet=demo.frm&a=1");
		assertTrue(page, page.contains("name=\"city\""));
		assertEquals("1", session(page).getParameterMap().get("a"));
	}

	@Test
	public void embeddedWebletOnlyForFrmAndItsSessionKeepsParametersAndSignIn() throws Exception {
		// A name ending in .form gets no weblet; demo.frm below does.
		assertNull(FormletCreator.getInstance().createEmbeddedWeblet("demo.form", null));
		Map params = new HashMap();
		params.put("a", "1");
		Weblet weblet = FormletCreator.getInstance().createEmbeddedWeblet("demo.frm", params);
		assertTrue(weblet instanceof EmbeddedTplFormlet);

		// An authentication whose isRoot is true, which the session returns under fr_fs_auth_key.
		final Authentication root = new Authentication() {
			public boolean isRoot() {
				return true;
			}
		};
		// The session proxy returns root for any call whose first argument is fr_fs_auth_key, and
		// null otherwise.
		final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{HttpSession.class},
				(proxy, method, args) -> "fr_fs_auth_key".equals(args[0]) ? root : null);
		// Every request method returns the session proxy.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[]{HttpServletRequest.class}, (proxy, method, args) -> httpSession);
		// The session takes a from the weblet's map and b from the given map, and takes its
		// authentication from the HTTP session.
		String id = SessionDealWith.generateSessionID(req, weblet, Collections.singletonMap("b", "2"));
		FormSessionIDInfor info = (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(id);
		assertEquals(2, info.getForm().getWidgetCount());
		assertEquals("1", info.getParameterMap().get("a"));
		assertEquals("2", info.getParameterMap().get("b"));
		assertSame(root, info.getAuthentication());
	}
}

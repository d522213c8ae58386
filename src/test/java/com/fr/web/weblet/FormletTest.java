package com.fr.web.weblet;

import com.fr.form.main.Form;
import com.fr.form.main.WebClassForm;
import com.fr.privilege.Authentication;
import com.fr.stable.web.Weblet;
import com.fr.web.ReportServlet;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static org.junit.Assert.*;

/**
 * J22: form weblets through the servlet.
 */
public class FormletTest {
	private static Server server;
	private static String base;
	private static Authentication root = new Authentication() {
		public boolean isRoot() {
			return true;
		}
	};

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
		File webapp = Files.createTempDirectory("formlet").toFile();
		File reportlets = new File(webapp, "WEB-INF/reportlets");
		reportlets.mkdirs();
		Files.write(new File(reportlets, "demo.frm").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Form>"
				+ "<Widget name=\"city\" kind=\"text\" value=\"Paris &amp; Lyon\"/><Widget name=\"go\" kind=\"submit\" value=\"Go\"/>"
				+ "</Form>").getBytes(StandardCharsets.UTF_8));
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setResourceBase(webapp.getAbsolutePath());
		ServletHolder holder = new ServletHolder(new ReportServlet());
		holder.setInitOrder(0);
		context.addServlet(holder, "/ReportServer");
		// stands for the sign-in, which keeps an authentication in the HTTP session
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest req, HttpServletResponse res) {
				req.getSession(true).setAttribute("fr_fs_auth_key", root);
			}
		}), "/signin");
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpURLConnection get(String path, String cookie) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		if (cookie != null) {
			con.setRequestProperty("Cookie", cookie);
		}
		return con;
	}

	private static String body(HttpURLConnection con) throws Exception {
		assertEquals(200, con.getResponseCode());
		InputStream in = con.getInputStream();
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	private static FormSessionIDInfor session(String page) {
		Matcher m = Pattern.compile("data-sessionid=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		return (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(m.group(1));
	}

	@Test
	public void templateFormPageAndSession() throws Exception {
		String page = body(get("/ReportServer?formlet=demo.frm", null));
		assertTrue(page, page.contains("name=\"city\" value=\"Paris &amp; Lyon\""));
		assertTrue(page, page.contains("type=\"submit\""));
		FormSessionIDInfor info = session(page);
		assertEquals("demo.frm", info.getTemplatePath());
		assertEquals(2, info.getForm().getWidgetCount());
		assertEquals("Paris & Lyon", info.getForm().getWidget(0).getValue());
		assertEquals("demo.frm", info.getParameterMap().get("formlet"));
		assertNull(info.getAuthentication());
	}

	@Test
	public void classFormThroughWebClassFormlet() throws Exception {
		String page = body(get("/ReportServer?formlet=" + DemoFormlet.class.getName(), null));
		assertTrue(page, page.contains("name=\"user\" value=\"anna\""));
		Form form = session(page).getForm();
		assertTrue(form instanceof WebClassForm);
		assertEquals(DemoFormlet.class.getName(), ((WebClassForm) form).getClassPath());
	}

	@Test
	public void sessionKeepsTheSignedInAuthentication() throws Exception {
		HttpURLConnection signin = get("/signin", null);
		assertEquals(200, signin.getResponseCode());
		String cookie = signin.getHeaderField("Set-Cookie").split(";")[0];
		assertSame(root, session(body(get("/ReportServer?formlet=demo.frm", cookie))).getAuthentication());
	}

	@Test
	public void noWebletForEmptyUnknownOrNonFormletClass() throws Exception {
		String[] formlets = {"", "java.lang.String", "no.such.Formlet"};
		for (int i = 0; i < formlets.length; i++) {
			assertEquals(formlets[i], 404, get("/ReportServer?formlet=" + formlets[i], null).getResponseCode());
		}
		assertEquals(500, get("/ReportServer?formlet=missing.frm", null).getResponseCode());
	}

	@Test
	public void embeddedWebletOnlyForFrm() throws Exception {
		assertNull(FormletCreator.getInstance().createEmbeddedWeblet("demo.form", null));
		Map params = new HashMap();
		params.put("a", "1");
		Weblet weblet = FormletCreator.getInstance().createEmbeddedWeblet("demo.frm", params);
		assertTrue(weblet instanceof EmbeddedTplFormlet);
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[]{HttpServletRequest.class}, (proxy, method, args) -> null);
		String id = SessionDealWith.generateSessionID(req, weblet, Collections.singletonMap("b", "2"));
		FormSessionIDInfor info = (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(id);
		assertEquals(2, info.getForm().getWidgetCount());
		assertEquals("1", info.getParameterMap().get("a"));
		assertEquals("2", info.getParameterMap().get("b"));
	}
}

/*
 * Runs ReportServlet inside an embedded Jetty for tests and talks to it over HTTP. The constructor
 * lays out a temporary webapp folder, and write fills it before start. start binds a free
 * localhost port. open, get and post then send requests and keep the last session cookie the
 * server set, so later requests reuse that session.
 */
package com.fr.web;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * The server as the program starts it: ReportServlet at /ReportServer in an embedded Jetty on a
 * free localhost port, over a temporary webapp folder whose WEB-INF is the env.
 */
public class TestServer {
	/**
	 * WEB-INF under the temporary webapp root; files written here are what the servlet reads.
	 */
	public final File webInf;
	private Server server;
	private int port;
	/**
	 * The name=value part of the last Set-Cookie, sent with every later request; it stays null
	 * until the server sets one.
	 */
	public String cookie;

	public TestServer() throws Exception {
		// Each instance gets a new temporary directory, so servers do not share templates.
		File root = Files.createTempDirectory("webapp").toFile();
		webInf = new File(root, "WEB-INF");
		// reportlets and resources exist from the start, so templates can be written under them
		// before start.
		new File(webInf, "reportlets").mkdirs();
		new File(webInf, "resources").mkdirs();
	}

	/**
	 * Writes a file under WEB-INF.
	 */
	public File write(String path, String text) throws Exception {
		// path is relative to WEB-INF, e.g. "reportlets/demo.frm". Missing parent folders are
		// created, and the text is stored as UTF-8, replacing any earlier file.
		File file = new File(webInf, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	public TestServer start() throws Exception {
		// The connector is given no port, so Jetty picks a free one; start reads it back.
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		// Sessions are enabled so the servlet can keep state per client, which the stored cookie
		// selects.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/WebReport");
		// The resource base is the webapp root, the parent of WEB-INF.
		context.setResourceBase(webInf.getParent());
		// Init order 0 loads the servlet when the server starts rather than on the first request,
		// so its start-up registrations are in place before any test runs.
		context.addServlet(ReportServlet.class, "/ReportServer").setInitOrder(0);
		server.setHandler(context);
		server.start();
		port = connector.getLocalPort();
		return this;
	}

	public void stop() throws Exception {
		server.stop();
	}

	public String url(String query) {
		return "http://localhost:" + port + "/WebReport/ReportServer" + (query == null ? "" : "?" + query);
	}

	public HttpURLConnection open(String query, String postBody) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url(query)).openConnection();
		// Redirects are returned as they are, so tests see the redirect status itself.
		conn.setInstanceFollowRedirects(false);
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		// With a body the request becomes a form-encoded POST; without one it stays a GET.
		if (postBody != null) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(postBody.getBytes("UTF-8"));
			out.close();
		}
		// Reading the header sends the request. Only the text before the first ; is kept, which
		// drops attributes such as Path.
		String setCookie = conn.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			cookie = setCookie.split(";")[0];
		}
		return conn;
	}

	/**
	 * The body of a GET of the query; fails on an error status.
	 */
	public String get(String query) throws Exception {
		return body(open(query, null));
	}

	public String post(String query, String postBody) throws Exception {
		return body(open(query, postBody));
	}

	public static String body(HttpURLConnection conn) throws Exception {
		// Any status of 400 or more throws with the code in its message; call open instead to
		// check an error status.
		if (conn.getResponseCode() >= 400) {
			throw new IllegalStateException("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies until read returns 0 or -1.
		for (int len; (len = in.read(buf)) > 0; ) {
			out.write(buf, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}
}

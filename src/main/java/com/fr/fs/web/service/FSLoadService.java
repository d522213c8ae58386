/*
 * Runs the platform sign-in under op fs_load, and only for cmd=fs_signin. A request that is not a
 * POST gets the sign-in form. A POST looks up the user by name through UserControl and compares
 * the stored password with the one given. A failed check answers 401 with the form and a message.
 * A user who passes gets an FSAuthentication in the session, then is redirected once to the saved
 * originalURL, or else gets a short signed-in page.
 */
package com.fr.fs.web.service;

import com.fr.base.TemplateUtils;
import com.fr.fs.base.entity.User;
import com.fr.fs.base.entity.UserInfo;
import com.fr.fs.control.UserControl;
import com.fr.fs.privilege.auth.FSAuthentication;
import com.fr.general.ComparatorUtils;
import com.fr.stable.web.core.Service;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The platform sign-in: cmd=fs_signin shows the sign-in page (GET) and checks
 * fr_username/fr_password against the platform users (POST).
 */
public class FSLoadService implements Service {
	public String actionOP() {
		return "fs_load";
	}

	public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
		// Any other cmd leaves the response empty.
		if (!ComparatorUtils.equals(WebUtils.getHTTPRequestParameter(req, "cmd"), "fs_signin")) {
			return;
		}
		// Any method other than POST, such as GET or HEAD, only shows the form and checks nothing.
		if (!ComparatorUtils.equals(req.getMethod(), "POST")) {
			writeSignInPage(res, null);
			return;
		}
		User user = checkUser(WebUtils.getHTTPRequestParameter(req, "fr_username"), WebUtils.getHTTPRequestParameter(req, "fr_password"));
		if (user == null) {
			// 401 tells the client the sign-in failed, while the body still gives the form again.
			res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			writeSignInPage(res, "Wrong user name or password.");
			return;
		}
		// true makes a new session when there is none, so the authentication always has a session
		// to be stored in.
		HttpSession session = req.getSession(true);
		// The session key under which the signed-in user is kept, as the FSAuthentication class
		// records.
		session.setAttribute("fr_fs_auth_key", new FSAuthentication(new UserInfo(user.getId(), user.getUsername())));
		Object url = session.getAttribute("originalURL");
		if (url != null) {
			// The vote stored it when it sent the user here; go back there once.
			session.removeAttribute("originalURL");
			res.sendRedirect(url.toString());
			return;
		}
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print("<html><body>Signed in: " + user.getUsername() + "</body></html>");
		out.flush();
		out.close();
	}

	/**
	 * The user with that name and password, or null.
	 */
	private static User checkUser(String username, String password) {
		// A missing fr_username skips the lookup. Otherwise getUser(String) scans all users and
		// takes the id of the first one whose name matches.
		Long id = username == null ? null : UserControl.getInstance().getUser(username);
		User user = id == null ? null : UserControl.getInstance().getUser(id);
		// Both a missing user and a wrong password give null, so the caller answers both in the
		// same way.
		if (user != null && ComparatorUtils.equals(user.getPassword(), password)) {
			return user;
		}
		return null;
	}

	private static void writeSignInPage(HttpServletResponse res, String message) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head><title>Sign in</title></head><body>");
		// With a null message, the first view, no paragraph is written.
		if (message != null) {
			sb.append("<p>").append(message).append("</p>");
		}
		// render fills in ${servletURL}, so the form posts back to this service with cmd=fs_signin
		// and reaches the password check.
		sb.append("<form method=\"post\" action=\"").append(TemplateUtils.render("${servletURL}?op=fs_load&cmd=fs_signin")).append("\">");
		sb.append("User <input name=\"fr_username\"/> Password <input type=\"password\" name=\"fr_password\"/>");
		sb.append("<input type=\"submit\" value=\"Sign in\"/></form></body></html>");
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(sb.toString());
		out.flush();
		out.close();
	}
}

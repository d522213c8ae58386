package com.fr.web.core;

import com.fr.form.main.Form;
import com.fr.form.main.WebClassForm;
import com.fr.stable.StringUtils;
import com.fr.stable.html.Tag;
import com.fr.web.utils.WebUtils;
import com.fr.web.weblet.Formlet;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers a form request: makes the formlet's session and writes the form page.
 */
public class FormletDealWith {
	private FormletDealWith() {
	}

	/**
	 * The session gets the request's parameters; the page is a plain HTML form of the form's
	 * widgets (each shown as an input of its kind) that carries the session id.
	 */
	public static void dealWithFormlet(HttpServletRequest req, HttpServletResponse res, Formlet formlet) throws Exception {
		Map parameterMap = WebUtils.createParameterMap(req);
		String sessionID = SessionDealWith.generateSessionID(req, formlet, parameterMap);
		FormSessionIDInfor sessionIDInfor = (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);
		Form form = sessionIDInfor.getForm();
		String title = sessionIDInfor.getTemplatePath();
		if (title == null) {
			title = form instanceof WebClassForm ? ((WebClassForm) form).getClassPath() : StringUtils.EMPTY;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>").append(Tag.escape(title)).append("</title></head><body>\n");
		sb.append("<form class=\"fr-form\" data-sessionid=\"").append(sessionID).append("\">\n");
		sb.append("<input type=\"hidden\" name=\"sessionID\" value=\"").append(sessionID).append("\">\n");
		for (int i = 0; form != null && i < form.getWidgetCount(); i++) {
			Form.Widget widget = form.getWidget(i);
			sb.append("<div><label>").append(Tag.escape(widget.getName())).append("</label> <input type=\"")
					.append(Tag.escape(widget.getKind())).append("\" name=\"").append(Tag.escape(widget.getName()))
					.append("\" value=\"").append(Tag.escape(widget.getValue())).append("\"></div>\n");
		}
		sb.append("</form>\n</body></html>\n");

		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(sb);
		out.flush();
		out.close();
	}
}

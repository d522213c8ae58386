/*
 * dealWeblet drives the work. It turns the request into a parameter map and asks SessionDealWith
 * for a new session, which calls back createSessionIDInfor. That method reads the template through
 * createReport and builds a ReportSessionIDInfor, whose constructor executes the template with the
 * parameters. dealWeblet then takes the executed book from the stored session, and writeSheet
 * renders each result sheet, in order, into one buffer that goes to the response in a single
 * write.
 */
package com.fr.web.core;

import com.fr.base.FRContext;
import com.fr.base.Style;
import com.fr.main.TemplateWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.report.cell.CellElement;
import com.fr.report.page.PageRWorkSheet;
import com.fr.report.page.ReportPage;
import com.fr.stable.html.Tag;
import com.fr.stable.web.SessionProvider;
import com.fr.stable.web.Weblet;
import com.fr.web.WebletException;
import com.fr.web.request.ReportletRequest;
import com.fr.web.utils.WebUtils;

import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The weblet of a template in the env's reportlets folder. Its page is a plain HTML table of each
 * result sheet's cells, carrying the session id.
 */
public class Reportlet implements Weblet {
	private String path;

	public Reportlet(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Reads the template; a missing or unreadable one is a WebletException.
	 */
	public TemplateWorkBook createReport(ReportletRequest req) throws WebletException {
		// The path is relative to the env's reportlets folder, so "sales/month" reads
		// "reportlets/sales/month"; a null stream means the template was not found.
		InputStream in = FRContext.getCurrentEnv().readResource("reportlets/" + path);
		if (in == null) {
			throw new WebletException("Reportlet not found: " + path);
		}
		try {
			return WorkBook.read(in);
		} catch (Exception e) {
			throw new WebletException("Cannot read reportlet " + path + ": " + e.getMessage());
		} finally {
			// The stream is closed after both success and failure; an exception from close is
			// swallowed, so it cannot replace the result or the read error.
			try {
				in.close();
			} catch (Exception ignore) {
			}
		}
	}

	public SessionProvider createSessionIDInfor(HttpServletRequest req, String sessionID, final Map parameterMap) throws Exception {
		// The anonymous request answers parameter lookups from the session's map, which is why
		// parameterMap is final.
		TemplateWorkBook template = createReport(new ReportletRequest() {
			public Object getParameter(String name) {
				return parameterMap.get(name);
			}
		});
		return new ReportSessionIDInfor(sessionID, path, template, parameterMap);
	}

	/**
	 * Makes the session from the request's parameters and writes the report page.
	 */
	public void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Map parameterMap = WebUtils.createParameterMap(req);
		String sessionID = SessionDealWith.generateSessionID(req, this, parameterMap);
		// The cast holds because createSessionIDInfor above returns a ReportSessionIDInfor, which
		// generateSessionID stores under this id.
		ReportSessionIDInfor info = (ReportSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);
		PageWorkBook book = info.getWorkBook2Show();

		StringBuffer sb = new StringBuffer();
		sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>").append(Tag.escape(path)).append("</title></head><body>\n");
		sb.append("<div class=\"fr-report\" data-sessionid=\"").append(sessionID).append("\">\n");
		for (int i = 0; i < book.getReportCount(); i++) {
			writeSheet(sb, (PageRWorkSheet) book.getResultReport(i));
		}
		sb.append("</div>\n</body></html>\n");
		PrintWriter out = WebUtils.createPrintWriter(res);
		out.print(sb);
		out.flush();
		out.close();
	}

	private static void writeSheet(StringBuffer sb, PageRWorkSheet sheet) {
		int rows = sheet.getRowCount(), columns = sheet.getColumnCount();
		// Marks grid slots that an earlier cell's span already fills, so no extra td is written
		// for them; e.g. a cell at row 0, column 0 spanning two rows and two columns marks four
		// slots, and row 1 then emits cells only from column 2 on.
		boolean[][] covered = new boolean[rows][columns];
		sb.append("<table style=\"border-collapse:collapse\">\n");
		for (int c = 0; c < columns; c++) {
			// Column widths and row heights are converted to pixels at the web resolution.
			sb.append("<col style=\"width:").append(sheet.getColumnWidth(c).toPixI(ReportPage.WEB_RESOLUTION)).append("px\">");
		}
		sb.append('\n');
		for (int r = 0; r < rows; r++) {
			sb.append("<tr style=\"height:").append(sheet.getRowHeight(r).toPixI(ReportPage.WEB_RESOLUTION)).append("px\">");
			for (int c = 0; c < columns; c++) {
				if (covered[r][c]) {
					continue;
				}
				// Takes the column index first, then the row index.
				CellElement ce = sheet.getCellElement(c, r);
				if (ce == null) {
					sb.append("<td></td>");
					continue;
				}
				// Math.min keeps a span that runs past the sheet's last row or column inside the
				// covered array.
				for (int y = r; y < Math.min(r + ce.getRowSpan(), rows); y++) {
					for (int x = c; x < Math.min(c + ce.getColumnSpan(), columns); x++) {
						covered[y][x] = true;
					}
				}
				sb.append("<td");
				if (ce.getColumnSpan() > 1) {
					sb.append(" colspan=\"").append(ce.getColumnSpan()).append('"');
				}
				if (ce.getRowSpan() > 1) {
					sb.append(" rowspan=\"").append(ce.getRowSpan()).append('"');
				}
				// The cell style's format turns the shown value into text, which is then escaped.
				sb.append('>').append(Tag.escape(Style.valueToText(ce.getShowValue(), ce.getStyle().getFormat()))).append("</td>");
			}
			sb.append("</tr>\n");
		}
		sb.append("</table>\n");
	}

	public boolean isChart() {
		return false;
	}

	public boolean isForm() {
		return false;
	}

	public boolean isSessionOccupy() {
		return true;
	}
}

package com.fr.web;

import com.fr.base.FRContext;
import com.fr.base.LocalEnv;
import com.fr.fs.PlateFactory;
import com.fr.fs.mobile.FMobilePlate;
import com.fr.fs.web.service.FSLoadService;
import com.fr.fs.web.service.FSMainService;
import com.fr.module.BaseModule;
import com.fr.schedule.entry.EntryManager;
import com.fr.stable.web.core.Service;
import com.fr.web.core.ReportDispatcher;
import com.fr.web.factory.WebletFactory;
import com.fr.web.weblet.FormletCreator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;

/**
 * The program's start: the servlet container loads it, its init sets the env and starts the
 * modules, and every request is handed to ReportDispatcher.
 */
public class ReportServlet extends HttpServlet {

	public void init() throws ServletException {
		super.init();
		J2EEContainer.init(getServletContext().getServerInfo());
		FRContext.setCurrentEnv(new LocalEnv(getServletContext().getRealPath("/WEB-INF"), getAppName()));
		new BaseModule().start();
		WebletFactory.registerWebletCreator(FormletCreator.getInstance());
		ReportDispatcher.registerGroupService(new Service[]{new FSMainService(), new FSLoadService()});
		PlateFactory.registerPlate(new FMobilePlate());
		EntryManager.start();
	}

	/**
	 * The web application's name: its context path, or ROOT at the root.
	 */
	private String getAppName() {
		String contextPath = getServletContext().getContextPath();
		return contextPath.length() > 1 ? contextPath.substring(1) : "ROOT";
	}

	public void destroy() {
		EntryManager.stop();
		super.destroy();
	}

	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			ReportDispatcher.dealWithRequest(req, res);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
}

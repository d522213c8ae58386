/*
 * Answers module_getmodules with the node info that ModuleCache builds from its root for the
 * signed-in user, printed as it is.
 */
package com.fr.fs.web.service;

import com.fr.fs.cache.ModuleCache;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The module tree the user may see, from the root.
 */
public class FSMainModuleGetModulesAction extends ActionNoSessionCMD {
	public FSMainModuleGetModulesAction() {
	}

	public String getCMD() {
		return "module_getmodules";
	}

	public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
		PrintWriter out = WebUtils.createPrintWriter(res);
		// The request itself is passed on with the user id; nothing else is read from it here.
		out.print(ModuleCache.getNodeInfo(ModuleCache.ROOT_ID, ServiceUtils.getCurrentUserID(req), req));
		out.flush();
		out.close();
	}
}

/*
 * Answers the "getmoduleitems" command by printing the cached information for the node named by
 * the "id" parameter, as seen by the current user, then flushes and closes the response writer.
 */
package com.fr.fs.web.service;

import com.fr.fs.cache.ModuleCache;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMainGetModuleItemAction extends ActionNoSessionCMD {
	
	public String getCMD(){
		return "getmoduleitems";
	}
	
    public void actionCMD(HttpServletRequest req, HttpServletResponse res)
            throws Exception {
    	PrintWriter out = WebUtils.createPrintWriter(res);
    	// A missing or non-numeric "id" makes Long.valueOf throw NumberFormatException before
    	// anything is printed.
    	long nodeID = Long.valueOf(WebUtils.getHTTPRequestParameter(req, "id")).longValue();
        long userID = ServiceUtils.getCurrentUserID(req);
        out.print(ModuleCache.getNodeInfo(nodeID, userID, req));
        out.flush();
        out.close();
    }
}

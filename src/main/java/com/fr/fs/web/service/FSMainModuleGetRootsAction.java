/*
 * Answers "module_getroots" with a JSON object describing the portal's top level for the current
 * user. It holds the root report folders under "reports", the cached module roots under "modules",
 * a constant "favorite" flag, and "bi" when the BI plate is registered. getCatalogInfo is static
 * and takes the user ID and request directly, so it does not depend on an action instance.
 */
package com.fr.fs.web.service;

import com.fr.fs.PlateFactory;
import com.fr.fs.cache.ModuleCache;
import com.fr.fs.control.EntryControl;
import com.fr.fs.web.FSConstants;
import org.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMainModuleGetRootsAction extends ActionNoSessionCMD {
	
	public String getCMD(){
		return "module_getroots";
	}
	
    public void actionCMD(HttpServletRequest req, HttpServletResponse res)
            throws Exception {
        PrintWriter out = WebUtils.createPrintWriter(res);
        long userID = ServiceUtils.getCurrentUserID(req);
    	JSONObject json = getCatalogInfo(userID, req);
        out.print(json.toString());
        out.flush();
        out.close();
    }
    
    public static JSONObject getCatalogInfo(long userID, HttpServletRequest req) throws Exception {
    	JSONObject jsonObj = new JSONObject();
    	jsonObj.put("reports", EntryControl.getInstance().getRootShowFolder(userID));
    	
    	// When the plate is absent, the "bi" key is left out rather than set to false.
    	if(PlateFactory.containsPlate(FSConstants.PLATE.BIS)) {
        	jsonObj.put("bi", true);            		
    	}
    	jsonObj.put("favorite", true);
		jsonObj.put("modules", ModuleCache.getModuleRootShowInfo(userID));  
		
		return jsonObj;
    }
}

/*
 * Prints the current user's favorite nodes as a JSON array. For mobile app requests it first
 * removes, in place, entries whose "nodeicon" is "frm".
 */
package com.fr.fs.web.service;

import com.fr.fs.control.UserControl;
import com.fr.general.ComparatorUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMainModuleGetFavoriteAction extends ActionNoSessionCMD {
	
	public String getCMD(){
		return "module_getfavorite";
	}
	
    public void actionCMD(HttpServletRequest req, HttpServletResponse res)
            throws Exception {
    	PrintWriter out = WebUtils.createPrintWriter(res);
    	long userID = ServiceUtils.getCurrentUserID(req);
    	JSONArray jsonArray = UserControl.getInstance().getFavoriteNodesInfo(userID);

    	//不支持frm
    	if(WebUtils.isMobileAPPRequest(req)) {
    		dealWithMobileApp(jsonArray);
    	}
    			
        out.print(jsonArray);
        out.flush();
        out.close();
    }
    
    /**
     * After a removal, i and len both step back, so the element shifted into slot i is tested
     * next. For example, [a, frm, b] removes index 1, then re-tests index 1, now b, with len 2. An
     * element that raises JSONException is kept and skipped.
     */
    private void dealWithMobileApp(JSONArray jsonArray) {
		int len = jsonArray.length();
		for(int i = 0; i < len; i++) {
			try {
				JSONObject obj = jsonArray.getJSONObject(i);
				if(obj.has("entry")) {
					JSONObject entry = obj.getJSONObject("entry");
					if(entry.has("nodeicon") && ComparatorUtils.equals(entry.getString("nodeicon"),"frm")) {
						jsonArray.remove(i);
						i--;
						len--;
					}
				}
			} catch (JSONException e) {
				continue;
			}
		}
	}
}

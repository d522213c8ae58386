/*
 * Answers "fs_get_titleinfo" with one JSON object of portal title settings read from FSConfig: the
 * login page image or URL, the login title, the home page URL, the navigation flag and images, the
 * style and the background image. Users without the title privilege get a NoPrivilegeException
 * instead.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.control.ModuleControl;
import com.fr.fs.web.NoPrivilegeException;
import org.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取Title信息的Action，包括登录页面路径、主页路径、导航栏信息、样式信息等
 * 
 */
public class FSManagerGetTitleInfoAction extends ActionNoSessionCMD {
	
	public String getCMD(){
		return "fs_get_titleinfo";
	}
	
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
    	long userID = ServiceUtils.getCurrentUserID(req);
    	// The privilege check comes before the writer is created, so a refused request has written
    	// nothing to the response.
    	if(!ModuleControl.getInstance().hasFSTitlePrivilege(userID)){
    		throw new NoPrivilegeException();
    	}
    	
        PrintWriter out = WebUtils.createPrintWriter(res);
        JSONObject json = new JSONObject();
        
        //登录页面图片或者url路径
        boolean isLoginPageImg = FSConfig.getInstance().isLoginPageImg();
        json.put("isloginimg", isLoginPageImg);
        // Exactly one of "loginimg" or "loginurl" is present, chosen by the "isloginimg" flag; the
        // other key is left out.
        if(isLoginPageImg){
        	json.put("loginimg", FSConfig.getInstance().getLoginImageID4FS());
        }else{
        	json.put("loginurl", FSConfig.getInstance().getLoginUrl4FS());
        }
        json.put("logintitle", FSConfig.getInstance().getLoginTitle4FS(req));
        
        //主页路径
        json.put("homepageurl", FSConfig.getInstance().getHomePageURL());
        
        //导航栏
        json.put("hasnavigation", FSConfig.getInstance().hasNavigation());
        json.put("navigationimgs", FSConfig.getInstance().getNavigationImages4FS());
        
        //样式
        json.put("style", FSConfig.getInstance().getStyle());
        
        //背景图片
        json.put("backgroundimg", FSConfig.getInstance().getBgImageID4FS());
        
        out.print(json);
        out.flush();
        out.close();
    }


}

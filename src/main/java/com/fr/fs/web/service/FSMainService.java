/*
 * Entry point for the "fs_main" op. Each request initializes the platform context, aligns the
 * authenticated user ID with the stored user of the same name, then takes a privilege vote.
 * Permitted requests, and those whose common-access authentication is root, go to the dispatcher
 * along with the action array. Others are answered by the vote itself.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSContext;
import com.fr.fs.base.entity.User;
import com.fr.fs.base.entity.UserInfo;
import com.fr.fs.control.UserControl;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;
import com.fr.privilege.base.PrivilegeVote;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.WebActionsDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FineServer 门户界面
 * 
 */
public class FSMainService extends AbstractFSAuthService {

	//门户界面的Action
	private ActionNoSessionCMD[] actions = new ActionNoSessionCMD[]{
        new FSMainModuleGetRootsAction(),
        new FSMailModuleGetAllReportAction(),
        new FSMainModuleGetRootReportAction(),
        new FSMainModuleGetModulesAction(),
        new FSMainModuleGetFavoriteAction(),
        new FSMainModuleAddFavoriteAction(),
        new FSMainModuleRemoveFavoriteAction(),
        new FSMainUserGetInfoAction(),
        new FSMainUserSaveInfoAction(),
        new FSMainUserChangePWAction(),
        new FSMainGetModuleItemAction(),
        new FSMainEntryReportAction(),
        new FSMainModuleAddADHOCReportAction(),
        new FSMainModuleDeleteADHOCReportAction(),
        new FSMainADHOCReportAction(),
        new FSReportletFolderAction(),
        new FSManagerGetTitleInfoAction(),
        new FSManagerModuleGetHomePageURLAction(),
        new FSMobileMainGetHomePageURLAction()
	};
	
	public FSMainService(){}
	
	public String actionOP() {
		return "fs_main";
	}
	
	/**
	 * 
	 * 权限通过后按cmd分发到对应的Action
	 */
	public void process(HttpServletRequest httpRequest, HttpServletResponse httpResponse, String op) throws Exception {
	    FSContext.initData();
	    
	    //把认证信息中的用户ID同步为FR上面的ID
	    syncUserID(httpRequest);
	    
	    // The vote is taken only after syncUserID has had the chance to refresh the authentication
	    // with the stored ID.
	    PrivilegeVote vote = getFSVote(httpRequest, httpResponse);
        Authentication auth = AuthenticationFactory.exAuth4CommonAccess(httpRequest);

        // A root authentication overrides a denied vote; only when neither holds does the vote
        // write its own response.
        if (vote.isPermitted() || (auth != null && auth.isRoot())) {
            WebActionsDispatcher.dealForActionNoSessionIDCMD(httpRequest, httpResponse, actions);
        } else {
            vote.action(httpRequest, httpResponse);
        }
	}
	
	/**
	 * 按用户名查找FR上面的用户，ID不同时改成和FR上面的id相同
	 */
	private void syncUserID(HttpServletRequest httpRequest) throws Exception {
	    // If any step of this chain yields null and it is dereferenced, the NullPointerException
	    // ends the sync silently and the request continues with the unchanged authentication.
	    try {
    		 //有可能空指针。
	         UserInfo userInfo = FSAuthenticationManager.exAuth4FineServer(httpRequest).getUserInfo();	
	         
	         //获取当前登录用户ID
	         String name = userInfo.getUsername();
	         // The username, not the ID carried by the authentication, is the key used to find the
	         // stored user.
	         Long id = UserControl.getInstance().getUser(name);
	         
	         //判断此UserID是否存在
	         User user = UserControl.getInstance().getUser(id);
	         
	         //把认证信息中的ID换成FR的ID
	         if (user.getId() != userInfo.getId()) {
	        	 // Only a differing ID triggers a refresh, so requests whose IDs already match
	        	 // leave the authentication untouched.
	        	 FSAuthenticationManager.refreshAuth4FineServer(httpRequest, user.getId());
	         }
		} catch (NullPointerException e) {
		}
	}
}

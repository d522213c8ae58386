/*
 * Holds a vote that always denies access and, when acted on, sends the user to the platform
 * sign-in page.
 */
package com.fr.fs.privilege.base;

import com.fr.base.TemplateUtils;
import com.fr.general.ComparatorUtils;
import com.fr.privilege.base.PrivilegeVote;
import com.fr.privilege.ui.LoginUI;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSPrivilegeVote {
    /**
     * 扫描到没有认证则跳转到认证页面
     */
    public static final PrivilegeVote FS_AUTH_ERROR = new PrivilegeVote() {

        @Override
        public boolean isPermitted() {
            return false;
        }

        // 跳转到认证页面。
        @Override
        public void action(HttpServletRequest req, HttpServletResponse res) throws Exception {
            // With failrecord=true the current URL is kept in the session as originalURL, creating
            // a session if needed, before the redirect.
            if (ComparatorUtils.equals(WebUtils.getHTTPRequestParameter(req, "failrecord"), "true")) {
                req.getSession(true).setAttribute("originalURL", WebUtils.getOriginalURL(req));
            }
            new LoginUI() {
                private static final long serialVersionUID = 1L;

                @Override
                public String createURL(HttpServletRequest request, HttpServletResponse response) throws Exception {
                    // The millisecond timestamp in the _ parameter makes each sign-in URL
                    // distinct, so a cached response is not reused.
                    return TemplateUtils.render("${servletURL}?op=fs_load&cmd=fs_signin&_=" + System.currentTimeMillis());
                }
            }.redirect2LoginUI(req, res);
        }
        
        @Override
        public String toString() {
            // Fixed label identifying this vote when it is printed or logged.
            return "VOTE:FS_AUTH_ERROR";
        }
    };

}

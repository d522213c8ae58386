/*
 * Reads and updates the platform login kept in the HTTP session under "fr_fs_auth_key", never
 * creating a session.
 */
package com.fr.fs.privilege.auth;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class FSAuthenticationManager {
    
    public static FSAuthentication exAuth4FineServer(HttpServletRequest req) {
        FSAuthentication authentication = null;
        // getSession(false) means a request without a session yields null rather than a new empty
        // session.
        HttpSession session = req.getSession(false);
        if (session != null) {
            Object obj = session.getAttribute("fr_fs_auth_key");
            if (obj instanceof FSAuthentication) {
                authentication = (FSAuthentication) obj;
            }
        }

        return authentication;
    }
    
    public static void refreshAuth4FineServer(HttpServletRequest req, long newID) {
        HttpSession session = req.getSession(false);
        if (session != null) {
            Object obj = session.getAttribute("fr_fs_auth_key");
            if (obj instanceof FSAuthentication) {
                FSAuthentication authentication = (FSAuthentication) obj;
                // The stored object is changed in place, so later reads from the same session see
                // the new id.
                authentication.getUserInfo().setId(newID);
            }
        }
    }
}

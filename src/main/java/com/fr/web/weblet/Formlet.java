/*
 * Abstract base for form weblets: each subclass supplies a Form for a request, and dealWeblet
 * hands the request to FormletDealWith together with this instance. When a session is created,
 * createSessionIDInfor builds the Form through createForm. It then wraps the Form with tplPath,
 * the extra parameters and the request's authentication result in a FormSessionIDInfor.
 */
package com.fr.web.weblet;

import com.fr.form.main.Form;
import com.fr.privilege.authentication.AuthenticationFactory;
import com.fr.stable.web.SessionProvider;
import com.fr.stable.web.Weblet;
import com.fr.web.core.FormletDealWith;
import com.fr.web.core.FormSessionIDInfor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 表单Weblet的抽象实现，子类通过createForm提供Form，
 * 请求默认交给@see com.fr.web.core.FormletDealWith处理
 */
public abstract class Formlet implements Weblet {
    /**
     * Passed into every session created by this formlet, and null unless a subclass assigns it.
     */
    protected String tplPath;
    public SessionProvider createSessionIDInfor(HttpServletRequest req, String sessionID, Map extParams) throws Exception {
        return new FormSessionIDInfor(sessionID, createForm(req), tplPath, extParams, AuthenticationFactory.exAuth4CommonAccess(req));
    }

    protected abstract Form createForm(HttpServletRequest req) throws Exception;

    public boolean isForm(){
        return true;
    }

    public boolean isChart(){
        return false;
    }
    public boolean isSessionOccupy() {
        return true;
    }

    public void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception {
        FormletDealWith.dealWithFormlet(req, res, this);
    }
}

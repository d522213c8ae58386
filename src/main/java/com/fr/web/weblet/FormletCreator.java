/*
 * Turns the formlet request parameter into a Weblet. A value ending in .frm or .form becomes a
 * TemplateFormlet. Any other value is loaded as a class name, instantiated only when it is a
 * Formlet subclass, and wrapped in a WebClassFormlet. Embedded weblets are built only for names
 * ending in .frm, so .form and null names yield null there.
 */
package com.fr.web.weblet;

import com.fr.base.FRContext;
import com.fr.general.GeneralUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Weblet;
import com.fr.stable.web.WebletCreator;
import com.fr.web.utils.WebUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 根据请求中的formlet参数生成表单的Weblet：
 * .frm/.form结尾的为模板，否则按类名实例化Formlet
 */
public class FormletCreator implements WebletCreator {
    /**
     * Created on the first getInstance call; the private constructor leaves that method as the
     * only way to get one.
     */
    private static FormletCreator instance = null;

    public static FormletCreator getInstance() {
        if (instance == null) {
            instance = new FormletCreator();
        }

        return instance;
    }

    private FormletCreator() {

    }

    public Weblet createWebletByRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String formletPath = WebUtils.getHTTPRequestParameter(request, "formlet");
        // A missing or empty parameter means this creator does not handle the request, so the
        // caller receives null.
        if (StringUtils.isEmpty(formletPath)) {
            return null;
        }

        if (formletPath.endsWith(".frm")
                || formletPath.endsWith(".form")) {
            return new TemplateFormlet(formletPath);
        } else {
            Object formlet = null;

            try {
                Class formletClass = GeneralUtils.classForName(formletPath);
                // 只实例化Formlet的子类，避免通过请求参数构造任意类
                if (Formlet.class.isAssignableFrom(formletClass)) {
                    formlet = formletClass.newInstance();
                }
            } catch (Exception e) {
                // Load or instantiation errors are only logged; formlet stays null, and the
                // instanceof check below then returns null.
                FRContext.getLogger().error(this.getClass().getName() + ":" + e.getMessage());
            }

            if (!(formlet instanceof Formlet)) {
                return null;
            }

            return new WebClassFormlet(formletPath, (Formlet) formlet);
        }
    }

    public Weblet createEmbeddedWeblet(String name, Map parameters) throws Exception {
        if (name != null && name.endsWith(".frm")) {
            return new EmbeddedTplFormlet(name, parameters);
        }

        return null;
    }

    public String[] getCheckParamPath() {
        return CHECKPARAMPATH;
    }

    /**
     * Lists the request parameter read by createWebletByRequest.
     */
    private static final String[] CHECKPARAMPATH =  {"formlet"};
}

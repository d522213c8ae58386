/*
 * Adapts a Formlet loaded by class name: createForm delegates to the wrapped formlet and wraps a
 * non-null Form in a WebClassForm carrying the class path, while null passes through.
 */
package com.fr.web.weblet;

import com.fr.form.main.Form;
import com.fr.form.main.WebClassForm;

import javax.servlet.http.HttpServletRequest;

/**
 * 包装类，把被包装的Formlet创建的Form包装成WebClassForm
 */
public class WebClassFormlet extends Formlet {
    private Formlet formlet;
    private String classPath;

    public WebClassFormlet(String classPath, Formlet formlet) {
        this.formlet = formlet;
        this.classPath = classPath;
    }

    protected Form createForm(HttpServletRequest req) throws Exception {
        Form executerForm = formlet.createForm(req);
        if (executerForm != null) {
            return new WebClassForm(executerForm, classPath);
        }
        return null;

    }
}

package com.fr.web.weblet;

import com.fr.base.FRContext;
import com.fr.form.main.Form;
import com.fr.stable.xml.XMLableReader;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * The form of a .frm template under the env's reportlets/ folder.
 */
public class TemplateFormlet extends Formlet {

	public TemplateFormlet(String tplPath) {
		this.tplPath = tplPath;
	}

	/**
	 * Reads the template anew for each session; a missing template throws FileNotFoundException.
	 */
	protected Form createForm(HttpServletRequest req) throws Exception {
		InputStream in = FRContext.getCurrentEnv().readResource("reportlets/" + tplPath);
		if (in == null) {
			throw new FileNotFoundException(tplPath);
		}
		try {
			Form form = new Form();
			XMLableReader.createXMLableReader(in).readXMLObject(form);
			return form;
		} finally {
			in.close();
		}
	}
}

package com.fr.form.main;

/**
 * The form a Formlet class built, with the class path it was asked for by.
 */
public class WebClassForm extends Form {
	private String classPath;

	public WebClassForm(Form form, String classPath) {
		for (int i = 0; i < form.getWidgetCount(); i++) {
			addWidget(form.getWidget(i));
		}
		this.classPath = classPath;
	}

	public String getClassPath() {
		return classPath;
	}
}

package com.fr.form.main;

public class WebClassForm extends Form {
	public WebClassForm(Form arg0, String arg1) {
	}
}

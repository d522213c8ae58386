package com.fr.web.core;

import com.fr.form.main.Form;
import com.fr.privilege.Authentication;
import com.fr.stable.web.SessionProvider;
import java.util.Map;

public class FormSessionIDInfor implements SessionProvider {
	public FormSessionIDInfor(String arg0, Form arg1, String arg2, Map arg3, Authentication arg4) {
	}
}

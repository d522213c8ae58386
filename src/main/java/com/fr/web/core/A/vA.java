package com.fr.web.core.A;

import com.fr.web.weblet.Formlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class vA {
	public static void A(HttpServletRequest arg0, HttpServletResponse arg1, Formlet arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.web.factory;

import com.fr.stable.web.Weblet;
import com.fr.stable.web.WebletCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps the weblet creators; a request without op is offered to each in order.
 */
public class WebletFactory {
	private static List creatorList = new ArrayList();

	public static void registerWebletCreator(WebletCreator creator) {
		if (!creatorList.contains(creator)) {
			creatorList.add(creator);
		}
	}

	/**
	 * The weblet of the first creator that makes one for the request, or null.
	 */
	public static Weblet createWebletByRequest(HttpServletRequest req, HttpServletResponse res) throws Exception {
		for (int i = 0; i < creatorList.size(); i++) {
			Weblet weblet = ((WebletCreator) creatorList.get(i)).createWebletByRequest(req, res);
			if (weblet != null) {
				return weblet;
			}
		}
		return null;
	}

	/**
	 * The weblet of the first creator that makes one embedded under that name, or null.
	 */
	public static Weblet createEmbeddedWeblet(String name, Map parameters) throws Exception {
		for (int i = 0; i < creatorList.size(); i++) {
			Weblet weblet = ((WebletCreator) creatorList.get(i)).createEmbeddedWeblet(name, parameters);
			if (weblet != null) {
				return weblet;
			}
		}
		return null;
	}
}

package com.fr.web.factory;

import com.fr.stable.web.WebletCreator;

public class WebletFactory {
	public static void registerWebletCreator(WebletCreator arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

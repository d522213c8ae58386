package com.fr.module;

import com.fr.report.page.PagePainter;
import com.fr.report.page.PageSetChain;
import com.fr.stable.bridge.StableFactory;

/**
 * The first module: it registers the engine classes that StableFactory makes by name.
 */
public abstract class TopModule {
	public TopModule() {
	}

	public void start() {
		StableFactory.registerObject("PageSetChain", PageSetChain.class);
		StableFactory.registerObject("PagePainter", PagePainter.class);
	}
}

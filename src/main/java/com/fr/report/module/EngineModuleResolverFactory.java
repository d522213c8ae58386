package com.fr.report.module;

import com.fr.web.core.Reportlet;

public class EngineModuleResolverFactory {
	public static Reportlet generateReportlet(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

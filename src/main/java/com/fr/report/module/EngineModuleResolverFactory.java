package com.fr.report.module;

import com.fr.web.core.Reportlet;

/**
 * Makes the weblets of the report engine.
 */
public class EngineModuleResolverFactory {
	/**
	 * The reportlet of a template path under the env's reportlets folder.
	 */
	public static Reportlet generateReportlet(String path) {
		return new Reportlet(path);
	}
}

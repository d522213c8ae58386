package com.fr.web.platform.entry;

/**
 * A template shown for analysis (entry type 4).
 */
public class AnalysisEntry extends ReportletEntry {
	public static final int TYPE = 4;

	public int getEntryType() {
		return TYPE;
	}
}

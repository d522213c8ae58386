package com.fr.web.platform.entry;

/**
 * A template shown as a fast query (entry type 6).
 */
public class FastQueryEntry extends ReportletEntry {
	public static final int TYPE = 6;

	public int getEntryType() {
		return TYPE;
	}
}

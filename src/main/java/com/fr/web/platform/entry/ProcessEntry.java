package com.fr.web.platform.entry;

/**
 * A work-flow process (entry type 5).
 */
public class ProcessEntry extends BaseEntry {
	public static final int TYPE = 5;

	public int getEntryType() {
		return TYPE;
	}
}

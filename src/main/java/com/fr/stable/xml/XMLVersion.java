package com.fr.stable.xml;

/**
 * The version of the format a document was written in (the root's xmlVersion attribute).
 */
public class XMLVersion {
	public static final String XML_ATTR = "xmlVersion";

	private static final long REPORT_REFECT_FOR7_0 = 20100101L;
	private static final long REPORT_REFECT_FOR7_1 = 20110101L;

	/**
	 * The version this code writes; documents without a version are read as this one.
	 */
	public static final XMLVersion CURRENT = new XMLVersion(20170101L);

	private long version;

	private XMLVersion(long version) {
		this.version = version;
	}

	public static XMLVersion valueOf(String text) {
		try {
			return text == null || text.length() == 0 ? CURRENT : new XMLVersion(Long.parseLong(text.trim()));
		} catch (NumberFormatException e) {
			return CURRENT;
		}
	}

	public boolean isAfterREPORT_REFECT_FOR7_0_XML_VERSION() {
		return version >= REPORT_REFECT_FOR7_0;
	}

	public boolean isAfterREPORT_REFECT_FOR7_1_XML_VERSION() {
		return version >= REPORT_REFECT_FOR7_1;
	}

	public String toString() {
		return String.valueOf(version);
	}
}

package com.fr.main.headerfooter;

public class ReportHF {
	public static final String IMAGE_HEADER_FOOTER = null;
}

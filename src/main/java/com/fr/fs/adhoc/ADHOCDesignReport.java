package com.fr.fs.adhoc;

import java.io.OutputStream;

/**
 * An ad-hoc report saved as its design: the design's JSON in UTF-8.
 */
public class ADHOCDesignReport extends ADHOCFile {
	public static final String SUFFIXNAME = ".json";
	private ADHOCDesignSetting setting;

	public ADHOCDesignReport(ADHOCDesignSetting setting) {
		this.setting = setting;
	}

	public String getSuffix() {
		return SUFFIXNAME;
	}

	protected void save(OutputStream out) throws Exception {
		out.write(setting.toString().getBytes("UTF-8"));
	}
}

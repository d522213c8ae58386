package com.fr.fs.adhoc;

import java.io.OutputStream;
public class ADHOCDesignReport extends ADHOCFile {
	public ADHOCDesignReport(ADHOCDesignSetting arg0) {
	}

	public String getSuffix() {
		throw new UnsupportedOperationException("SKELETON");
	}

	protected void save(OutputStream out) throws Exception {
		throw new UnsupportedOperationException("SKELETON");
	}
}

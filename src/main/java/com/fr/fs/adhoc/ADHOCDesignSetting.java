package com.fr.fs.adhoc;

public class ADHOCDesignSetting {
	public ADHOCDesignSetting(String arg0) {
	}
}

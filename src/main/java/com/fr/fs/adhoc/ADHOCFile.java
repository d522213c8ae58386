package com.fr.fs.adhoc;

import java.io.OutputStream;

public abstract class ADHOCFile {
	public ADHOCFile() {
	}

	public abstract String getSuffix();

	protected abstract void save(OutputStream arg0) throws Exception;
}

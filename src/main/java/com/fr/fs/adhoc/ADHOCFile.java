package com.fr.fs.adhoc;

import java.io.OutputStream;

/**
 * An ad-hoc report saved as a file: its suffix and how it writes itself.
 */
public abstract class ADHOCFile {
	public ADHOCFile() {
	}

	public abstract String getSuffix();

	protected abstract void save(OutputStream out) throws Exception;

	/**
	 * Writes the file to the stream, for the ad-hoc output outside this package.
	 */
	public void export(OutputStream out) throws Exception {
		save(out);
	}
}

/*
 * Base for exporters that write a finished result workbook to an output stream in one call.
 */
package com.fr.io.exporter;

import com.fr.main.result.ResultWorkBook;
import java.io.OutputStream;

public abstract class AbstractAppExporter {
	public AbstractAppExporter() {
	}

	public abstract void export(OutputStream out, ResultWorkBook workBook) throws Exception;
}

/*
 * What exporters need from a result book: paged output for paper settings, export attribute and
 * common XML.
 */
package com.fr.main.result;

import com.fr.base.page.PageSetProvider;
import com.fr.io.attr.ReportExportAttr;
import com.fr.stable.xml.XMLPrintWriter;
import java.util.List;

public interface ResultWorkBook {
	PageSetProvider generateReportPageSet(List paperSettingList);

	ReportExportAttr getReportExportAttr();

	void writeCommonXML(XMLPrintWriter writer);
}

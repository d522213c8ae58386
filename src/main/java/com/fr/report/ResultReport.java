package com.fr.report;

import com.fr.base.page.PageSetProvider;
import com.fr.base.page.PaperSettingProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.stable.xml.XMLPrintWriter;

public interface ResultReport extends Report {
	PageSetProvider generateReportPageSet(PaperSettingProvider arg0);

	ReportSettingsProvider getReportSettings();

	void setResultWorkBook(ResultWorkBook arg0);

	void writeCommonXML(XMLPrintWriter arg0);
}

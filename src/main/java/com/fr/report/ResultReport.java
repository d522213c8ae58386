package com.fr.report;

import com.fr.base.page.PageSetProvider;
import com.fr.base.page.PaperSettingProvider;
import com.fr.base.page.ReportSettingsProvider;
import com.fr.main.result.ResultWorkBook;
import com.fr.stable.xml.XMLPrintWriter;

/**
 * An executed sheet: it splits into pages.
 */
public interface ResultReport extends Report {
	/**
	 * The pages on the paper (null for the sheet's own settings).
	 */
	PageSetProvider generateReportPageSet(PaperSettingProvider paperSetting);

	ReportSettingsProvider getReportSettings();

	void setResultWorkBook(ResultWorkBook workBook);

	/**
	 * Writes the sheet's content (the Report tag around it is the caller's).
	 */
	void writeCommonXML(XMLPrintWriter writer);
}

package com.fr.web.core;

import com.fr.main.TemplateWorkBook;
import com.fr.web.WebletException;
import com.fr.web.request.ReportletRequest;

public class Reportlet {
	public TemplateWorkBook createReport(ReportletRequest arg0) throws WebletException {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.schedule.output;

import com.fr.main.analysis.AnalyWorkBook;
import com.fr.main.page.PageWorkBook;
import java.io.File;

public class ScheduledOutput {
	public File[] exportAnalyReportFiles(AnalyWorkBook arg0, String arg1, File arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public File[] exportReportFiles(PageWorkBook arg0, String arg1, File arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getFileRepository() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FileActionList getOutputFileActionList() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getUsernames() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isCreateCPRByUsername() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isSendEmailByUsername() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

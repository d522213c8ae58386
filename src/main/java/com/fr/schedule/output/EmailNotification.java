package com.fr.schedule.output;

import com.fr.main.result.ResultWorkBook;
import java.io.File;
import java.util.Map;

public class EmailNotification {
	public void doFileAction(Object arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getFilesToDealWith(File[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getToAddress() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setBook(ResultWorkBook arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setParameters(Map arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

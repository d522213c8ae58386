package com.fr.fs.schedule;

import com.fr.base.Parameter;
import java.util.Map;

public class ViewScheduleSavedInfo {
	public ViewScheduleSavedInfo() {
	}

	public void addMapTemplateFileName(Map arg0, String arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setFArrayParameters(Parameter[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void setShowType(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

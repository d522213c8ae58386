package com.fr.main.analysis;

import java.io.OutputStream;

public class AnalyRWorkBook implements AnalyWorkBook {
	public void export(OutputStream arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

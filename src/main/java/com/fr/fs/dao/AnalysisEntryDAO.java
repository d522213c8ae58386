package com.fr.fs.dao;

import java.util.List;

public class AnalysisEntryDAO {
	public static AnalysisEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

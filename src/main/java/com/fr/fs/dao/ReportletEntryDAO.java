package com.fr.fs.dao;

import java.util.List;

public class ReportletEntryDAO {
	public static ReportletEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

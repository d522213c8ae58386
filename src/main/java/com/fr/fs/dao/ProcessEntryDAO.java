package com.fr.fs.dao;

import java.util.List;

public class ProcessEntryDAO {
	public static ProcessEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

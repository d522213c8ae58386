package com.fr.fs.dao;

import java.util.List;

public class FileEntryDAO {
	public static FileEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.dao;

import java.util.List;

public class FolderEntryDAO {
	public static FolderEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.dao;

import java.util.List;

public class URLEntryDAO {
	public static URLEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

package com.fr.fs.dao;

import java.util.List;

public class FastQueryEntryDAO {
	public static FastQueryEntryDAO getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List findAll() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

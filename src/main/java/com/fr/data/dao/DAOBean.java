package com.fr.data.dao;

public abstract class DAOBean {
	protected long id;

	public DAOBean() {
	}

	public abstract boolean equals4Properties(Object arg0);

	public long getId() {
		throw new UnsupportedOperationException("SKELETON");
	}

	protected abstract int hashCode4Properties();

	public void setId(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}

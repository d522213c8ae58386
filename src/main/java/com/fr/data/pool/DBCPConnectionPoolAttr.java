package com.fr.data.pool;

public class DBCPConnectionPoolAttr {
	public DBCPConnectionPoolAttr() {
	}

	public int getInitialSize() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getMaxActive() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getMaxIdle() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getMaxWait() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getMinEvictableIdleTimeMillis() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getMinIdle() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getNumTestsPerEvictionRun() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getTimeBetweenEvictionRunsMillis() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getValidationQuery() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isTestOnBorrow() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isTestOnReturn() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isTestWhileIdle() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String toValueListString() {
		throw new UnsupportedOperationException("SKELETON");
	}
}

/*
 * Holds twelve connection pool settings as mutable fields, each with a default from its
 * initializer, and reads or replaces each through its own getter and setter. No setter checks its
 * value or how values relate, so a minIdle above maxIdle, for example, is kept as given.
 * toValueListString flattens all twelve into one comma-separated line.
 */
package com.fr.data.pool;

/**
 * The settings of a connection pool; the defaults test connections on borrow.
 */
public class DBCPConnectionPoolAttr {
	private int initialSize = 0;
	private int maxActive = 50;
	private int maxIdle = 10;
	private int minIdle = 0;
	private long maxWait = 10000;
	private boolean testOnBorrow = true;
	private boolean testOnReturn = false;
	private boolean testWhileIdle = false;
	/**
	 * 1800000 milliseconds is 30 minutes (1800000 / 60000).
	 */
	private long minEvictableIdleTimeMillis = 1800000;
	private long timeBetweenEvictionRunsMillis = -1;
	private int numTestsPerEvictionRun = 3;
	private String validationQuery = "";

	public DBCPConnectionPoolAttr() {
	}

	public int getInitialSize() {
		return initialSize;
	}

	public void setInitialSize(int initialSize) {
		this.initialSize = initialSize;
	}

	public int getMaxActive() {
		return maxActive;
	}

	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	public int getMaxIdle() {
		return maxIdle;
	}

	public void setMaxIdle(int maxIdle) {
		this.maxIdle = maxIdle;
	}

	public long getMaxWait() {
		return maxWait;
	}

	public void setMaxWait(long maxWait) {
		this.maxWait = maxWait;
	}

	public long getMinEvictableIdleTimeMillis() {
		return minEvictableIdleTimeMillis;
	}

	public void setMinEvictableIdleTimeMillis(long millis) {
		this.minEvictableIdleTimeMillis = millis;
	}

	public int getMinIdle() {
		return minIdle;
	}

	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}

	public int getNumTestsPerEvictionRun() {
		return numTestsPerEvictionRun;
	}

	public void setNumTestsPerEvictionRun(int count) {
		this.numTestsPerEvictionRun = count;
	}

	public long getTimeBetweenEvictionRunsMillis() {
		return timeBetweenEvictionRunsMillis;
	}

	public void setTimeBetweenEvictionRunsMillis(long millis) {
		this.timeBetweenEvictionRunsMillis = millis;
	}

	public String getValidationQuery() {
		return validationQuery;
	}

	public void setValidationQuery(String validationQuery) {
		this.validationQuery = validationQuery;
	}

	public boolean isTestOnBorrow() {
		return testOnBorrow;
	}

	public void setTestOnBorrow(boolean testOnBorrow) {
		this.testOnBorrow = testOnBorrow;
	}

	public boolean isTestOnReturn() {
		return testOnReturn;
	}

	public void setTestOnReturn(boolean testOnReturn) {
		this.testOnReturn = testOnReturn;
	}

	public boolean isTestWhileIdle() {
		return testWhileIdle;
	}

	public void setTestWhileIdle(boolean testWhileIdle) {
		this.testWhileIdle = testWhileIdle;
	}

	/**
	 * Every setting, joined: equal settings give equal strings.
	 */
	public String toValueListString() {
		// Values are appended in field declaration order, booleans as true or false and the query
		// last as given; with the defaults the result is
		// 0,50,10,0,10000,true,false,false,1800000,-1,3, followed by the query. Reordering the
		// appends changes every string produced, so strings made before and after such a change
		// would no longer match for equal settings.
		return new StringBuffer().append(initialSize).append(',').append(maxActive).append(',').append(maxIdle)
				.append(',').append(minIdle).append(',').append(maxWait).append(',').append(testOnBorrow)
				.append(',').append(testOnReturn).append(',').append(testWhileIdle).append(',')
				.append(minEvictableIdleTimeMillis).append(',').append(timeBetweenEvictionRunsMillis)
				.append(',').append(numTestsPerEvictionRun).append(',').append(validationQuery).toString();
	}
}

package com.fr.data.core.db.dialect;

/**
 * What differs between databases: here, the query that checks a pooled connection.
 */
public class Dialect {
	private String validationQuery;

	public Dialect(String validationQuery) {
		this.validationQuery = validationQuery;
	}

	/**
	 * The validation query; "" when the database is not known.
	 */
	public String defaultValidationQuery(java.sql.Connection connection) {
		return validationQuery;
	}
}

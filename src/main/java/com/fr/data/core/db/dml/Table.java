/*
 * Names a database table by an optional schema and a name, with equality on both and a dotted text
 * form.
 */
package com.fr.data.core.db.dml;

import com.fr.general.ComparatorUtils;

/**
 * A database table: schema (may be null) and name.
 */
public class Table implements java.io.Serializable {
	private String schema;
	private String name;

	public Table(String schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	public String getSchema() {
		return schema;
	}

	public String getName() {
		return name;
	}

	public boolean equals(Object o) {
		return o instanceof Table && ComparatorUtils.equals(schema, ((Table) o).schema)
				&& ComparatorUtils.equals(name, ((Table) o).name);
	}

	public int hashCode() {
		// Hashes the name alone, which stays consistent with equals because equal tables share a
		// name.
		return name == null ? 0 : name.hashCode();
	}

	public String toString() {
		// Example: schema "dbo" and name "T" give "dbo.T"; with no schema only "T" is returned.
		return schema == null ? name : schema + "." + name;
	}
}

package com.fr.report.cell.cellattr.core.group;

import com.fr.base.Parameter;
import com.fr.general.data.Condition;

import java.io.Serializable;

/**
 * A cell value that takes one column of a named table data: the cell expands into one cell per
 * data row.
 */
public class DSColumn implements Cloneable, Serializable {
	private String dsName;
	private String columnName;
	private Condition condition;
	private Parameter[] parameters;
	private Object result;

	public DSColumn() {
	}

	public DSColumn(String dsName, String columnName) {
		this.dsName = dsName;
		this.columnName = columnName;
	}

	public String getDSName() {
		return dsName;
	}

	public String getColumnName() {
		return columnName;
	}

	/**
	 * The filter of the data rows, or null for all rows.
	 */
	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	/**
	 * The parameters given to the table data, or null.
	 */
	public Parameter[] getParameters() {
		return parameters;
	}

	/**
	 * The formula shown instead of the data value, or null for the value itself.
	 */
	public Object getResult() {
		return result;
	}

	public String toString() {
		return dsName + "." + columnName;
	}
}

/*
 * Declares an empty class that holds an empty nested ColumnColumn class.
 */
package com.fr.fs.control.dao.tabledata;

public class TableDataDAOControl {


	public static class ColumnColumn {
	
	}
}

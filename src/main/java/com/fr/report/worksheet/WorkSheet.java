/*
 * Executes a template sheet into a PageRWorkSheet in two passes. The first pass evaluates every
 * cell to a list of values and records, for each template row and column, the largest growth any
 * cell in it needs. starts turns that growth into result positions, and the second pass sizes the
 * rows and columns and places each value. Data column values come from DataModels made once per
 * table data name and kept in a map, which the public execute releases when the run ends, even on
 * failure. A data column's condition is tested against a RowResult that wraps the model and row.
 */
package com.fr.report.worksheet;

import com.fr.base.Formula;
import com.fr.base.ParameterMapNameSpace;
import com.fr.base.TableData;
import com.fr.data.TableDataSource;
import com.fr.data.condition.CommonCondition;
import com.fr.data.condition.Result;
import com.fr.general.data.Condition;
import com.fr.general.data.DataModel;
import com.fr.report.AbstractECReport;
import com.fr.report.Report;
import com.fr.report.ResultReport;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.report.core.namespace.SimpleCellValueNameSpace;
import com.fr.report.page.PageRWorkSheet;
import com.fr.script.Calculator;
import com.fr.base.FRContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A template sheet. Executing it evaluates formulas and expands each data column cell into one
 * cell per data row, downward or rightward, pushing later rows or columns along.
 */
public class WorkSheet extends AbstractECReport {
	/**
	 * Looked up by name in columnValues; while it is null, any data column cell fails with
	 * IllegalArgumentException.
	 */
	private TableDataSource tableDataSource;

	public WorkSheet() {
	}

	/**
	 * The book whose table data the data columns use.
	 */
	public void setTableDataSource(TableDataSource tableDataSource) {
		this.tableDataSource = tableDataSource;
	}

	/**
	 * The calculator carries the table data source and this sheet as attributes, and a null
	 * parameter map becomes an empty one.
	 */
	public ResultReport execute(Map parameterMap) {
		Calculator calculator = Calculator.createCalculator();
		calculator.setAttribute(TableDataSource.class, tableDataSource);
		calculator.setAttribute(Report.class, this);
		// asked last-pushed first: parameters before cell references
		calculator.pushNameSpace(SimpleCellValueNameSpace.getInstance());
		calculator.pushNameSpace(ParameterMapNameSpace.create(parameterMap == null ? new HashMap() : parameterMap));
		Map models = new HashMap();
		try {
			return execute(calculator, models);
		} finally {
			// Each release is caught and logged on its own, so one failing model neither stops the
			// others from being released nor replaces the run's result or exception.
			Iterator it = models.values().iterator();
			while (it.hasNext()) {
				try {
					((DataModel) it.next()).release();
				} catch (Exception e) {
					FRContext.getLogger().error(e.getMessage());
				}
			}
		}
	}

	private ResultReport execute(Calculator calculator, Map models) {
		int rows = getRowCount(), columns = getColumnCount();
		// rowExtra[r] is how many extra result rows template row r needs: the largest value count
		// minus one among its downward cells. columnExtra is the same for rightward cells. A cell
		// with zero or one value adds nothing.
		int[] rowExtra = new int[rows], columnExtra = new int[columns];
		List[] values = new List[cells.size()];
		for (int i = 0; i < cells.size(); i++) {
			DefaultTemplateCellElement ce = (DefaultTemplateCellElement) cells.get(i);
			values[i] = evaluate(ce.getValue(), calculator, models);
			int extra = values[i].size() - 1;
			if (extra > 0 && direction(ce) == CellExpandAttr.RIGHT) {
				columnExtra[ce.getColumn()] = Math.max(columnExtra[ce.getColumn()], extra);
			} else if (extra > 0) {
				rowExtra[ce.getRow()] = Math.max(rowExtra[ce.getRow()], extra);
			}
		}
		// For example, rowExtra {0, 2, 0} gives rowStart {0, 1, 4}, so template row 1 fills result
		// rows 1 to 3 and template row 2 moves to row 4.
		int[] rowStart = starts(rowExtra), columnStart = starts(columnExtra);
		PageRWorkSheet result = new PageRWorkSheet();
		try {
			copyLayoutTo(result);
		} catch (CloneNotSupportedException e) {
			// execute declares no checked exception, so a failed copy surfaces unchecked.
			throw new IllegalStateException(e);
		}
		// Every result row made from template row r, its extra rows included, takes r's height;
		// columns get their widths the same way below.
		for (int r = 0; r < rows; r++) {
			for (int k = 0; k <= rowExtra[r]; k++) {
				result.setRowHeight(rowStart[r] + k, getRowHeight(r));
			}
		}
		for (int c = 0; c < columns; c++) {
			for (int k = 0; k <= columnExtra[c]; k++) {
				result.setColumnWidth(columnStart[c] + k, getColumnWidth(c));
			}
		}
		for (int i = 0; i < cells.size(); i++) {
			DefaultTemplateCellElement ce = (DefaultTemplateCellElement) cells.get(i);
			boolean right = direction(ce) == CellExpandAttr.RIGHT;
			// A cell whose list is empty, such as a data column with no matching rows, still
			// yields one cell, valued null, at its start position.
			int n = Math.max(values[i].size(), 1);
			for (int k = 0; k < n; k++) {
				Object value = values[i].isEmpty() ? null : values[i].get(k);
				// A cell with fewer values than its row or column grows by leaves the remaining
				// positions without a cell.
				result.addCellElement(ce.deriveCellElement(columnStart[ce.getColumn()] + (right ? k : 0),
						rowStart[ce.getRow()] + (right ? 0 : k), value));
			}
		}
		return result;
	}

	private static int direction(DefaultTemplateCellElement ce) {
		// A cell without an expand attribute expands downward.
		return ce.getCellExpandAttr() == null ? CellExpandAttr.DOWN : ce.getCellExpandAttr().getDirection();
	}

	/**
	 * Where each template row (column) starts in the result, given how many it grows by.
	 */
	private static int[] starts(int[] extra) {
		int[] start = new int[extra.length];
		for (int i = 1; i < extra.length; i++) {
			start[i] = start[i - 1] + 1 + extra[i - 1];
		}
		return start;
	}

	/**
	 * The values a template cell gives: a data column's values, a formula's result, or the value.
	 */
	private List evaluate(Object value, Calculator calculator, Map models) {
		// A formula is rebuilt from its content and evaluated to one value; any other value, null
		// included, stands as a single value.
		if (value instanceof Formula) {
			return Collections.singletonList(calculator.eval(new Formula((String) ((Formula) value).getContent())));
		}
		if (value instanceof DSColumn) {
			return columnValues((DSColumn) value, calculator, models);
		}
		return Collections.singletonList(value);
	}

	private List columnValues(DSColumn column, Calculator calculator, Map models) {
		try {
			// The first data column on a name creates its model, and every later one on the same
			// name in this run reuses it; the map lets execute release it.
			DataModel model = (DataModel) models.get(column.getDSName());
			if (model == null) {
				TableData tableData = tableDataSource == null ? null : tableDataSource.getTableData(column.getDSName());
				if (tableData == null) {
					throw new IllegalArgumentException("No table data named " + column.getDSName());
				}
				model = tableData.createDataModel(calculator);
				models.put(column.getDSName(), model);
			}
			int index = columnIndex(model, column.getColumnName());
			List list = new ArrayList();
			// Rows are read until hasRow is false. With a condition, only the rows it accepts are
			// kept, in model order.
			for (int row = 0; model.hasRow(row); row++) {
				if (column.getCondition() == null || column.getCondition().eval(new RowResult(model, row), calculator)) {
					list.add(model.getValueAt(row, index));
				}
			}
			return list;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static int columnIndex(DataModel model, String name) throws Exception {
		for (int i = 0; i < model.getColumnCount(); i++) {
			// Names match ignoring case and the first match wins; a null name never matches.
			if (name != null && name.equalsIgnoreCase(model.getColumnName(i))) {
				return i;
			}
		}
		throw new IllegalArgumentException("No column named " + name);
	}

	/**
	 * A data row as what a data column's condition tests: a common condition gets the value of
	 * its column in the row.
	 */
	private static class RowResult implements Result {
		private DataModel model;
		private int row;

		RowResult(DataModel model, int row) {
			this.model = model;
			this.row = row;
		}

		public boolean evalWithCondition(Condition condition, Calculator calculator) {
			// Hands the condition this row, so a common condition reads its column's value through
			// toResult.
			return condition.eval(this, calculator);
		}

		public Object toResult(CommonCondition condition) {
			try {
				return model.getValueAt(row, columnIndex(model, condition.getColumnName()));
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

package com.fr.report.core.namespace;

import com.fr.base.Formula;
import com.fr.report.AbstractECReport;
import com.fr.report.Report;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.script.Calculator;
import com.fr.script.NameSpace;
import com.fr.stable.ColumnRow;

import java.util.HashSet;
import java.util.Set;

/**
 * Resolves cell references such as A1 or AB12 to the value of that cell of the calculator's
 * Report attribute; a formula cell gives its result, a data column cell nothing.
 */
public class SimpleCellValueNameSpace implements NameSpace {
	private static final SimpleCellValueNameSpace INSTANCE = new SimpleCellValueNameSpace();

	private SimpleCellValueNameSpace() {
	}

	public static SimpleCellValueNameSpace getInstance() {
		return INSTANCE;
	}

	/**
	 * The value of the named cell; a formula cell that refers back to itself, directly or
	 * through other cells, is an error.
	 */
	public Object getVariable(String name, Calculator calculator) {
		Object report = calculator.getAttribute(Report.class);
		ColumnRow columnRow = ColumnRow.valueOf(name);
		if (!(report instanceof AbstractECReport) || columnRow == null) {
			return null;
		}
		CellElement ce = ((AbstractECReport) report).getCellElement(columnRow.getColumn(), columnRow.getRow());
		if (ce == null) {
			return null;
		}
		Object value = ce.getValue();
		if (value instanceof Formula) {
			Set evaluating = (Set) calculator.getAttribute(ColumnRow.class);
			if (evaluating == null) {
				evaluating = new HashSet();
				calculator.setAttribute(ColumnRow.class, evaluating);
			}
			if (!evaluating.add(columnRow)) {
				throw new IllegalArgumentException("Circular cell reference: " + name);
			}
			try {
				return calculator.eval(new Formula((String) ((Formula) value).getContent()));
			} finally {
				evaluating.remove(columnRow);
			}
		}
		return value instanceof DSColumn ? null : value;
	}
}

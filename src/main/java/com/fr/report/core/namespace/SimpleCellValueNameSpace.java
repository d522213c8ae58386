package com.fr.report.core.namespace;

import com.fr.base.Formula;
import com.fr.report.AbstractECReport;
import com.fr.report.Report;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.script.Calculator;
import com.fr.script.NameSpace;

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

	public Object getVariable(String name, Calculator calculator) {
		Object report = calculator.getAttribute(Report.class);
		if (!(report instanceof AbstractECReport) || !name.matches("[A-Za-z]+[0-9]+")) {
			return null;
		}
		int column = 0, i = 0;
		for (; Character.isLetter(name.charAt(i)); i++) {
			column = column * 26 + Character.toUpperCase(name.charAt(i)) - 'A' + 1;
		}
		int row = Integer.parseInt(name.substring(i)) - 1;
		CellElement ce = row < 0 ? null : ((AbstractECReport) report).getCellElement(column - 1, row);
		if (ce == null) {
			return null;
		}
		Object value = ce.getValue();
		if (value instanceof Formula) {
			return calculator.eval(new Formula((String) ((Formula) value).getContent()));
		}
		return value instanceof DSColumn ? null : value;
	}
}

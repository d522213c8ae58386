/*
 * Serves a fixed in-memory table with one row per listed function, holding its localized name, its
 * support flag and its marker value. Rows are built once in the constructor from the VT4FR
 * function constants, so flags and markers are a snapshot from construction. The object serves as
 * both the table data and its own data model.
 */
package com.fr.web.console;

import com.fr.data.AbstractParameterTableData;
import com.fr.general.VT4FR;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;

import java.math.BigInteger;
import java.util.Locale;

/**
 * 新建系统表：函数支持列表
 * */
public class FunctionListTableData extends AbstractParameterTableData implements DataModel {
	/**
	 * Row order follows the constructor array; the array is never replaced after construction.
	 */
	private FunctionAndSupport[] datas;

	private String[] names = new String[]{
			"name", "support", "value"
	};

	/**
	 * Reads the function's localized name, support flag and marker into a new row at this moment.
	 */
	private static FunctionAndSupport createFunctionAndSupport(VT4FR.FUNC func, Locale l){
		FunctionAndSupport fas = new FunctionAndSupport();
		fas.name = func.toString(l);
		fas.supported = func.support();
		fas.marker = func.marker();

		return fas;
	}

	public FunctionListTableData(){
		// Without an argument, names are localized for simplified Chinese.
		this(Locale.SIMPLIFIED_CHINESE);
	}

	public FunctionListTableData(Locale l) {
		// 25 rows, one per function listed; adding a constant here adds a row.
		datas = new FunctionAndSupport[]{

				createFunctionAndSupport(VT4FR.SOURCE_RELATION, l),
				createFunctionAndSupport(VT4FR.WORK_BOOK, l),
				createFunctionAndSupport(VT4FR.PARAMETER_INTERFACE, l),
				createFunctionAndSupport(VT4FR.PRIVILIGE, l),
				createFunctionAndSupport(VT4FR.ADVANCED_FORMULA, l),
				createFunctionAndSupport(VT4FR.ONLINE_WRITE, l),
				createFunctionAndSupport(VT4FR.FLASH_PRINT, l),
				createFunctionAndSupport(VT4FR.DYNAMIC_CHART, l),
				createFunctionAndSupport(VT4FR.SCHEDULE, l),
				createFunctionAndSupport(VT4FR.REMOTE_DESIGN, l),
				createFunctionAndSupport(VT4FR.PERFORMCE_OPTIMISE, l),
				createFunctionAndSupport(VT4FR.ADVANCED_ONLINE_WRITE, l),
				createFunctionAndSupport(VT4FR.MULTI_ENV, l),
				createFunctionAndSupport(VT4FR.OVER_SHEET, l),
				createFunctionAndSupport(VT4FR.POLY, l),
				createFunctionAndSupport(VT4FR.INTERACTIVE_CHART, l),
				createFunctionAndSupport(VT4FR.CHART_MAP, l),
				createFunctionAndSupport(VT4FR.DATA_ANALYSIS, l),
				createFunctionAndSupport(VT4FR.BS_DESIGNER, l),
				createFunctionAndSupport(VT4FR.MOBILE_SHOW, l),
				createFunctionAndSupport(VT4FR.MUITI_EXCEL_IMPORT, l),
				createFunctionAndSupport(VT4FR.FS_BI, l),
				createFunctionAndSupport(VT4FR.WORK_FLOW, l),
				createFunctionAndSupport(VT4FR.MOBILE_BI, l),
				createFunctionAndSupport(VT4FR.FORM, l)

		};
	}


    @Override
	public DataModel createDataModel(Calculator calculator) {
		// The calculator is not used; the already-built rows serve as the model.
		return this;
	}

	@Override
	public int getColumnCount() throws TableDataException {
		return names.length;
	}

	@Override
	public String getColumnName(int index) throws TableDataException {
		return names[index];
	}

	@Override
	public int getRowCount() throws TableDataException {
		return datas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex) throws TableDataException {
		// An out-of-range rowIndex throws ArrayIndexOutOfBoundsException; hasRow tests the range.
		FunctionAndSupport fas = datas[rowIndex];
		if(colIndex == 0){
			return fas.name;
		}

		if(colIndex == 1){
			return fas.supported;
		}

		// Column 2, like any index other than 0 or 1, yields the marker.
		return fas.marker;
	}

	@Override
	public boolean hasRow(int rowIndex) throws TableDataException {
		// True for 0 through datas.length - 1.
		return datas.length > rowIndex && rowIndex >= 0;
	}

	/**
	 * Nothing to free, since all rows live in memory.
	 */
	@Override
	public void release() throws Exception {
	}

	private static final class FunctionAndSupport {
		String name;
		boolean supported;
		BigInteger marker;
	}
}

/*
 * Unions the data of several named table data sources, each guarded by an optional boolean formula
 * evaluated per request. formulaContentList runs in parallel with the inherited tableDataNameList,
 * so adding, removing and writing entries keeps both indices aligned. createDataModel pushes
 * user-defined parameters into the calculator, evaluates each formula, builds models for the
 * sources that pass, and returns their UnionDataModel before removing the parameters again.
 */
package com.fr.data.impl;

import com.fr.base.BaseXMLUtils;
import com.fr.base.FRContext;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.base.TableData;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.script.Calculator;
import com.fr.stable.ArrayUtils;
import com.fr.stable.ParameterProvider;
import com.fr.stable.StringUtils;
import com.fr.stable.UtilEvalError;
import com.fr.stable.xml.StableXMLUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class ConditionTableData extends MultiTDTableData {
	/**
	 * Entry i is the condition formula for table data name i; a null or empty entry means that
	 * source is always included.
	 */
	private List formulaContentList = null;

	private Parameter defineParameters[] = null;

	public ConditionTableData() {
	}

	public boolean addTableData(String tableDataName) {
		return addTableData(tableDataName, null);
	}

	/**
	 * The formula is stored only when the parent accepted the name, keeping both lists the same
	 * length.
	 */
	public boolean addTableData(String tableDataName, String formulaString) {
		if (super.addTableData(tableDataName)) {
			if (formulaContentList == null) {
				formulaContentList = new ArrayList();
			}
			formulaContentList.add(formulaString);
			return true;
		}
		return false;
	}

	/**
	 * Ignores the calculator and returns the stored array, which may be null, unlike
	 * getDefineParameters.
	 */
	public Parameter[] getParameters(Calculator calculator) {
		return defineParameters;
	}

	/**
	 * The formula is removed at the name's index before the parent removes the name, since the
	 * index can no longer be looked up afterwards.
	 */
	public boolean removeTableData(String tableDataName) {
		if (tableDataNameList != null) {
			int index = tableDataNameList.indexOf(tableDataName);
			if (index >= 0) {
				formulaContentList.remove(index);
			}
		}
		return super.removeTableData(tableDataName);
	}

	/**
	 * Returns null for a negative or out-of-range index, or when no formulas have been added.
	 */
	public String getConditionContent(int i) {
		if (i >= 0 && formulaContentList != null) {
			if (i < formulaContentList.size()) {
				return (String) formulaContentList.get(i);
			}
		}
		return null;
	}

	/**
	 * Drops both parallel lists together; createDataModel then returns the empty data model.
	 */
	public void removeAllTableData() {
		tableDataNameList = null;
		formulaContentList = null;
	}

	public Parameter[] getDefineParameters() {
		if (defineParameters == null) {
			return new Parameter[0];
		}
		return defineParameters;
	}

	public void setDefineParameters(Parameter defineParameters[]) {
		this.defineParameters = defineParameters;
	}

	public DataModel createDataModel(Calculator calculator) {
		synchronized (this) {
			
			// A missing calculator is replaced by a fresh one so the formulas can still be
			// evaluated.
			if (calculator == null) {
				calculator = Calculator.createCalculator();
			}
			
			if (formulaContentList == null || tableDataNameList == null) {
				return DataModel.EMPTY_DATAMODEL;
			}
			
			ParameterMapNameSpace para = null;
			
			if (!ArrayUtils.isEmpty(defineParameters)) {
				
				ParameterProvider[] defineParameterCollection = new ParameterProvider[defineParameters.length];
				
				for (int i = 0; i < defineParameters.length; i++) {
					Parameter defineParameter = defineParameters[i];
					if (defineParameter == null) {
						continue;
					}
					// Each defined parameter takes the calculator's current value for its name and
					// falls back to its own default value when that resolves to null; null entries
					// leave a null slot.
					Object value = calculator.resolveVariable(defineParameter
							.getName());
					defineParameterCollection[i] = new Parameter(defineParameter.getName());
					defineParameterCollection[i].setValue(value == null ? defineParameter.getValue() : value);
				}

				para = ParameterMapNameSpace.create(defineParameterCollection);
				// The namespace is pushed so that formula evaluation and the child models see
				// these values; the finally block removes it again even when building fails.
				calculator.pushNameSpace(para);
			}
			try {
				String tableDataName;
				ArrayList tableDatas = new ArrayList();

				// Stops at the shorter of the two lists, so unmatched trailing entries are
				// ignored.
				for (int i = 0; i < tableDataNameList.size()
						&& i < formulaContentList.size(); i++) {
					String formulaString = (String) formulaContentList.get(i);
					try {
	
						// A source is used when its formula is empty or evaluates to Boolean.TRUE;
						// any other result excludes it.
						if (StringUtils.isEmpty(formulaString) || ComparatorUtils.equals(Boolean.TRUE, calculator.evalValue(formulaString))) {
							tableDataName = (String) tableDataNameList.get(i);
							TableData tableData = super.createTableData(tableDataName);
							if (tableData == null) {
								tableData = TableData.EMPTY_TABLEDATA;
							}
							// A nested ConditionTableData is flattened one level: its sources are
							// created directly by name, with neither its formulas nor its
							// parameters applied.
							if (tableData instanceof ConditionTableData) {
								int count = ((ConditionTableData) tableData)
										.getTableDataCount();
								for (int j = 0; j < count; j++) {
									TableData subTableData = super
											.createTableData(((ConditionTableData) tableData)
													.getTableDataName(j));
									tableDatas.add((subTableData == null ? TableData.EMPTY_TABLEDATA : subTableData)
											.createDataModel(calculator));
								}
							} else {
								tableDatas
										.add(tableData.createDataModel(calculator));
							}
						}
						
					} catch (UtilEvalError e) {
						// An evaluation error is logged and only that source is skipped; the other
						// sources still join the union.
						FRContext.getLogger().error(e.getMessage(), e);
					}
				}
				
				return new UnionDataModel(tableDatas);
			} finally {
				if (para != null) {
					calculator.removeNameSpace(para);
				}
			}
			
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof ConditionTableData
				&& super.equals(obj)
				&& ComparatorUtils.equals(formulaContentList, ((ConditionTableData)obj).formulaContentList)
	    		&& ComparatorUtils.equals(defineParameters, ((ConditionTableData)obj).defineParameters);
	}

	/**
	 * After the parent's handling, a Parameters child is collected into defineParameters; an empty
	 * list leaves the previous value in place.
	 */
	public void readXML(XMLableReader reader) {
		super.readXML(reader);
		if (reader.isChildNode()) {
			String tag = reader.getTagName();
			if ("Parameters".equals(tag)) {
				final List tmpParameterList = new ArrayList();
				reader.readXMLObject(new XMLReadable() {
					public void readXML(XMLableReader reader) {
						if ("Parameter".equals(reader.getTagName())) {
							tmpParameterList.add(BaseXMLUtils.readParameter(reader));
						}
					}
				});
				if (!tmpParameterList.isEmpty()) {
					defineParameters = new Parameter[tmpParameterList.size()];
					tmpParameterList.toArray(defineParameters);
				}
			}
		}
	}

	/**
	 * Each TDName node carries its optional formula in the FC attribute and the source name as its
	 * text.
	 */
	protected void readNode(XMLableReader reader) {
		String formulaContent = reader.getAttrAsString("FC", null);
		String tableDataName;
		if ((tableDataName = reader.getElementValue()) != null) {
			addTableData(tableDataName, formulaContent);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		super.writeXML(writer);
		StableXMLUtils.writeParameters(writer, defineParameters);
	}

	/**
	 * Blank formulas are not written, so readNode restores them as null.
	 */
	protected void writeNode(XMLPrintWriter writer, String tablename,int index) {
		writer.startTAG("TDName");
		String formulaContent=(String)formulaContentList.get(index);
		if(StringUtils.isNotBlank(formulaContent)){
			writer.attr("FC", formulaContent);
		}
		writer.textNode(tablename).end();
	}

	/**
	 * Copies the formula list and clones each parameter, so the clone can be edited without
	 * affecting this instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		ConditionTableData cloned = (ConditionTableData)super.clone();
		if (formulaContentList != null) {
			cloned.formulaContentList = new ArrayList();
			for (int i = 0; i < formulaContentList.size(); i++) {
				cloned.formulaContentList.add(formulaContentList.get(i));
			}
		}
		if (defineParameters != null) {
			cloned.defineParameters = new Parameter[defineParameters.length];
			for (int i = 0; i < defineParameters.length; i++) {
				cloned.defineParameters[i] = (Parameter)defineParameters[i].clone();
			}
		}
		return cloned;
	}

}

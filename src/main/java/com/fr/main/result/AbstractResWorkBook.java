/*
 * Holds the reports produced by running a workbook, together with the parameter map used to run
 * them. Reports are appended in order. getResultReport runs any design WorkSheet with that map on
 * the fly, and generateReportPageSet gathers one page set per report into a chain whose numbering
 * follows cumulatePageNumber. The map is written to XML as an ExecuteParamMap element after the
 * parent's content and read back the same way. clone gives the copy its own map object.
 */
package com.fr.main.result;

import com.fr.base.core.KV;
import com.fr.base.page.PageSetChainProvider;
import com.fr.base.page.PageSetProvider;
import com.fr.base.page.PaperSettingProvider;
import com.fr.main.AbstractFineBook;
import com.fr.main.FineBook;
import com.fr.report.Report;
import com.fr.report.ResultReport;
import com.fr.report.page.PageRWorkSheet;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.FCloneable;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 结果工作簿.
 *
 */
public abstract class AbstractResWorkBook extends AbstractFineBook implements ResultWorkBook {

    /**
     * Stored by reference as passed in; it may stay null until readXML meets an ExecuteParamMap
     * element.
     */
    private Map executeParamMap;
    private boolean cumulatePageNumber = true;

    protected AbstractResWorkBook(Map executeParamMap) {
        this.executeParamMap = executeParamMap;
    }
	/**
     * 构造结果工作簿
     * @param resultReport 结果报表
     * @param executeParamMap 参数
     */
    protected AbstractResWorkBook(ResultReport resultReport, Map executeParamMap) {
    	// Goes through the one-argument overload, which passes null as the report name.
    	this.addReport(resultReport);
    	this.executeParamMap = executeParamMap;
    }
    
    /**
     * 设置是否累增页码
     * @param cumulatePageNumber
     */
    public void setCumulatePageNumber(boolean cumulatePageNumber) {
    	this.cumulatePageNumber = cumulatePageNumber;
    }

	protected void addReport(ResultReport resultReport) {
        super.addReport(null, resultReport);
	}

	/**
	 * 将报表加入到工作簿中
	 * @param reportName 报表名
	 * @param resultReport 报表
	 */
	protected void addReport(String reportName, ResultReport resultReport) {
		// Index getReportCount() places the report after all existing ones, so the third report
		// added lands at index 2.
		super.addReport(getReportCount(), reportName, resultReport);
	}

    /**
     * 取得报表.
     *
     * @param i 报表号
     * @return 报表
     */
    public ResultReport getResultReport(int i) {
        // A stored WorkSheet is executed with executeParamMap on every call, so each call yields a
        // fresh result; anything else is cast and must already be a ResultReport.
        Report report = super.getReport(i);
        if (report instanceof WorkSheet) {
            return ((WorkSheet) report).execute(executeParamMap);
        }
        return (ResultReport) super.getReport(i);
    }
    
    /**
	 * 设置该报表属于哪个工作簿
	 * 
	 * @param report 	设计报表或者结果报表
	 * @param workBook 	设计工作簿或者结果工作簿
	 */
    @Override
	protected void setWorkBook(Report report, FineBook workBook) {
        ((ResultReport) report).setResultWorkBook((ResultWorkBook) workBook);
    }

    /**
     * 生成全部报表的pageSet信息.
     *
     * @param settings 报表页面设置
     * @return 返回全部报表的pageSet信息
     */
    public PageSetChainProvider generateReportPageSet(List settings) {
        // One slot per report, filled in index order. A null or empty settings list gives every
        // report a null paper setting; otherwise report i uses settings entry i.
        PageSetProvider[] pageSets = new PageSetProvider[getReportCount()];
        for (int i = 0; i < pageSets.length; i++) {

            pageSets[i] = getResultReport(i).generateReportPageSet(settings == null || settings.isEmpty() ? null : (PaperSettingProvider) settings.get(i));
        }
        // The chain object is created through StableFactory under the name PageSetChain, and it
        // receives the array and the page-number flag.
        return (PageSetChainProvider) StableFactory.createNewObject("PageSetChain", new Object[]{pageSets, cumulatePageNumber});
    }


    @Override
	public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // Each KV child of an ExecuteParamMap adds one entry. A KV with a null key is dropped.
        if (reader.isChildNode() && "ExecuteParamMap".equals(reader.getTagName())) {
            // The map is created only when absent, with room for 8 entries. An existing map is
            // kept, so parsed entries are added to it and a repeated key replaces the earlier
            // value.
            if (executeParamMap == null) {
                executeParamMap = new HashMap(8);
            }
            reader.readXMLObject(new XMLReadable() {
                public void readXML(XMLableReader r) {
                    KV kv = new KV();
                    kv.readXML(r);
        	        if (kv.getKey() != null) {
        		        executeParamMap.put(kv.getKey(), kv.getValue());
        	        }
                }
            });
        }
    }
    
    private void writeExecuteParamMapXML(XMLPrintWriter writer) {
        // A null map writes no element, and an empty map writes an empty tag. Keys are written
        // with toString, so a non-String key comes back in string form after reading.
        if (executeParamMap != null) {
            writer.startTAG("ExecuteParamMap"); 
            Iterator it = executeParamMap.keySet().iterator();
            while (it.hasNext()) {
            	Object key = it.next();
            	new KV(key.toString(), executeParamMap.get(key)).writeXML(writer);
            }
            writer.end(); 
        }
    }

    public void writeXML(XMLPrintWriter writer) {
    	super.writeXML(writer);
    	writeExecuteParamMapXML(writer);
    }

    /**
     * A stateless writer shared through SC. It writes each report as a Report element with
     * PageRWorkSheet as its class attribute and the report's common XML as its body.
     */
    private static class CommonReportWriter implements ReportWriter {
    	private static CommonReportWriter SC = new CommonReportWriter();
    	public void writeReport(XMLPrintWriter writer, Report report,
    			String reportName) {
	        ResultReport resultReport = (ResultReport) report;
	        writer.startTAG("Report")
	              .attr("class", PageRWorkSheet.class.getName())
	              .attr("name", reportName);
	        resultReport.writeCommonXML(writer);
	        writer.end();
		}
    }
    
    /**
	 * 写公共的XML
	 * @param writer XMLWriter
	 */
    @Override
	public void writeCommonXML(XMLPrintWriter writer) {
    	// Reports go through CommonReportWriter instead of the default writer, and the parameter
    	// map follows just as in writeXML.
    	super.writeXML(writer, CommonReportWriter.SC);
    	writeExecuteParamMapXML(writer);
	}


    public Object clone() throws CloneNotSupportedException {
        AbstractResWorkBook resultWorkBook = (AbstractResWorkBook) super.clone();
        if (executeParamMap != null) {
            // An FCloneable map supplies its own copy. Any other map is rebuilt as a HashMap
            // holding the same key and value objects, so the values are shared with the original.
            // A null map stays null.
            if (executeParamMap instanceof FCloneable) {
            	resultWorkBook.executeParamMap = (Map) ((FCloneable) executeParamMap).clone();
            } else {
            	resultWorkBook.executeParamMap = new HashMap();
                Iterator it = executeParamMap.keySet().iterator();
                while (it.hasNext()) {
                	Object key = it.next();
                	resultWorkBook.executeParamMap.put(key, executeParamMap.get(key));
                }
            }
        }
        return resultWorkBook;
    }


    /**
     * 获取执行时的参数Map.
     * @return 执行时的参数Map
     */
    public Map getExecuteParameters() {
        // Returns the stored map itself, so a caller's changes show up in later executions and in
        // XML output.
        return executeParamMap;
    }
    
}

/*
 * Table data backed by a SQL query run over a Connection. createDataModel resolves parameters,
 * analysing the query for them when none are set, substitutes them into the query text, may
 * rewrite it to fetch no records, and hands the SQL to the registered sheet executer or a default
 * creator. The object also carries the share flag, an in-memory row limit and a paging query,
 * which readXML and writeXML carry along with the connection and query.
 */
package com.fr.data.impl;

import com.fr.base.Parameter;
import com.fr.base.ParameterHelper;
import com.fr.base.SynchronizedLiveDataModelUtils;
import com.fr.data.AbstractParameterTableData;
import com.fr.data.core.DataXMLUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.VT4FR;
import com.fr.general.data.DataModel;
import com.fr.general.sql.SqlUtils;
import com.fr.privilege.PrivilegeManager;
import com.fr.privilege.allocation.AuthorityAllocation;
import com.fr.privilege.base.PrivilegeFilter;
import com.fr.privilege.filter.AuthorityControlFilter;
import com.fr.privilege.providers.AuthenticationProvider;
import com.fr.privilege.providers.dao.DaoAuthenticationProvider;
import com.fr.script.Calculator;
import com.fr.stable.StableUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;

public class DBTableData extends AbstractParameterTableData implements XMLable {
	private static final String ACCESS_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
	
    private Connection database;
    
   
    
    /**
     * Computed once in the static block from license checks; when false, isShareTableData reports
     * false whatever share holds.
     */
    private static boolean shareAvailable = true;
    
    private boolean share = false;
    
    /**
     * -1 is the default, and readXML also falls back to it when the attribute is absent.
     */
    private int maxMemRowCount = -1;
    
    private String pageQuerySql = null;
    
    static {
 		shareAvailable = VT4FR.isLicAvailable(StableUtils.getBytes()) && VT4FR.PERFORMCE_OPTIMISE.support();
		
	}

    /**
     * The no-argument form builds a JDBC connection with the ODBC bridge driver and empty url,
     * credentials and query.
     */
    public DBTableData() {
    	this(ACCESS_DRIVER, "", "", "", "");
    }

    public DBTableData(String driver, String url, String username, String password, String query) {
        this(new JDBCDatabaseConnection(driver, url, username, password), query);
    }

    public DBTableData(Connection database, String query) {
        this.setDatabase(database);
        this.setQuery(query);
    }

    public Connection getDatabase() {
        return this.database;
    }

    public void setDatabase(Connection database) {
        this.database = database;
    }

    public String getQuery() {
        return this.query;
    }
    
    public String getPageQuerySql(){
    	return pageQuerySql;
    }
    
    public void setPageQuerySql(String pageSql){
    	this.pageQuerySql = pageSql;
    }
    
    public int getMaxMemRowCount(){
    	return maxMemRowCount;
    }
    
    public void setMaxMemRowCount(int rowCount){
    	this.maxMemRowCount = rowCount;
    }
    
    
    public boolean isShare() {
		return share;
	}

	public void setShare(boolean share) {
		this.share = share;
	}

	public boolean isShareTableData() {
		return shareAvailable && share;
	}
	
	

    public void setQuery(String sql) {
        this.query = sql;
    }
    
    private String query;

    public DataModel createDataModel(Calculator calculator) {
       // Delegates with pagingOrCursor 1, which leaves the query text unchanged.
       return createDataModel(calculator,1);
    }
    
    public DataModel createDataModel(Calculator calculator,int pagingOrCursor) {
        String sql = this.getNewQuery(processParameters(calculator));
    	// With 0, the query goes through SqlUtils.tryConvertToNoRecord unless the driver is the
    	// ODBC bridge, whose SQL is left as is.
    	if (pagingOrCursor == 0){
    		if (!ComparatorUtils.equals(getDatabase().getDriver(), ACCESS_DRIVER)){
    			sql = SqlUtils.tryConvertToNoRecord(sql);
    		}
    	}
        SynchronizedLiveDataModelUtils.DataModelCreator sheetExecuter = SynchronizedLiveDataModelUtils.getSheetExecuter();
        DataModel data;
        // A registered sheet executer, when present, takes precedence over the default model
        // creation.
        if (sheetExecuter != null) {
        	data = sheetExecuter.createDBDataModel(this, sql);
        } else {
        	data =  SynchronizedLiveDataModelUtils.createDefaultDBDataModel(this, sql);
        }
        return data;

    }

	/**
	 * Can deny only when roles exist, authentication is DAO based, the filter is an
	 * AuthorityControlFilter and the connection is named. It then walks the roles in order,
	 * returning true at the first role without an allocation and false at the first whose data
	 * source privileges omit the connection name; in every other case it returns true.
	 */
	private boolean checkPrivilege(Calculator calculator) {
		ArrayList roleList = PrivilegeManager
				.getRoleFromCalculator(calculator);
		PrivilegeManager instance = PrivilegeManager
				.getInstance();
		AuthenticationProvider authenticationProvider = instance
				.getAuthenticationProvider();
		PrivilegeFilter privilegeFilter = instance
				.getPrivilegeFilter();
		if (!roleList.isEmpty()
				&& authenticationProvider instanceof DaoAuthenticationProvider) {
			if (privilegeFilter instanceof AuthorityControlFilter
					&& database instanceof NameDatabaseConnection) {
				String connectionName = ((NameDatabaseConnection) database)
						.getName();
				for (int i = 0; i < roleList.size(); i++) {
					AuthorityControlFilter rightFilter = (AuthorityControlFilter) privilegeFilter;
					AuthorityAllocation allocation = rightFilter
							.getAuthorityAllocation((String) roleList.get(i));
					if (allocation == null) {
						return true;
					}
					if (!allocation.getAllocation().getDSPrivilege().contains(connectionName)) {
						return false;
					}
				}
			}
		}
		return true;
	}

    /**
     * Starts with a disk-cached model and switches to memory caching when the limit is negative or
     * the quick row count is known and below the limit. Example: limit 1000 with 200 rows gives
     * memory caching, while 5000 rows or an unknown (negative) count keeps the disk model.
     */
    public static AbstractDBDataModel createCacheableDBResultSet(Connection conn, String sql, long cachelimit) {
        AbstractDBDataModel model = new DiskCacheDBDataModel(conn, sql);
        if (cachelimit < 0) {
            model = new MemCachedDBDataModel(conn, sql);
        } else {
            int c = model.shortcutGetRowCount();
            if (c >= 0 && c < cachelimit) {
                model = new MemCachedDBDataModel(conn, sql);
            }
        }
        return model;
    }

    protected Parameter[] processParameters(Calculator calculator) {
        // Parameters are analysed from the query text when none are set or the array is empty, and
        // the result is kept in this.parameters for later calls.
        if(this.parameters == null || ComparatorUtils.equals(this.parameters, new Parameter[]{})){
            this.parameters = ParameterHelper.analyze4Parameters(this.getQuery(), false);
        }
        return Parameter.providers2Parameter(Calculator.processParameters(calculator, this.parameters));
    }
    
    protected String getNewQuery(Parameter[] parameters) {
        return ParameterHelper.analyzeCurrentContextTableData4Templatee(this.getQuery(), parameters);
    }
    
    public void setParameters(Parameter[] parameters) {
        this.parameters = parameters;
    }

    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        if (reader.isChildNode()) {
            String tag = reader.getTagName();
            // Missing share or maxMemRowCount attributes fall back to false and -1, matching the
            // field defaults.
            if ("Attributes".equals(tag)) {
            	this.setShare(reader.getAttrAsBoolean("share", false));
				this.setMaxMemRowCount(reader.getAttrAsInt("maxMemRowCount",-1));
            } else if (Connection.XML_TAG.equals(tag) || "Database".equals(tag)) {
            	// A connection element without a class attribute is ignored, leaving the current
            	// database unchanged.
            	if (reader.getAttrAsString("class", null) != null){
            		this.setDatabase(DataXMLUtils.readXMLConnection(reader));
            	}
            } else if ("Query".equals(tag)) {
                String sql;
                if ((sql = reader.getElementValue()) != null) {
                    this.setQuery(sql);
                }
            } else if ("PageQuery".equals(tag)){
				String pageSql;
                if ((pageSql = reader.getElementValue()) != null) {
                    this.setPageQuerySql(pageSql);
                }
			}
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        writer.startTAG("Attributes");

        // share is written only when true, while maxMemRowCount is always written.
        if (this.share==true)
        	writer.attr("share", this.share);

			writer.attr("maxMemRowCount", this.getMaxMemRowCount());
        writer.end();

        if (this.database != null) {
            DataXMLUtils.writeXMLConnection(writer, this.database);
        }
        writer.startTAG("Query");
        writer.textNode(this.getQuery());
        writer.end();
        
        // The PageQuery element appears only when a paging query is set, so reading the XML back
        // without it keeps the field null.
        if (pageQuerySql!=null){
        	writer.startTAG("PageQuery");
        	writer.textNode(this.pageQuerySql);
        	writer.end();
        }
    }

    public String toString() {
        return database + "[Query:" + this.getQuery() + "]";
    }

    /**
     * The connection object is shared by reference with the clone, not copied.
     */
    public Object clone() throws CloneNotSupportedException {
        DBTableData data = (DBTableData)super.clone();
        data.setDatabase(this.getDatabase());
        data.setQuery(this.getQuery());
        data.setMaxMemRowCount(this.getMaxMemRowCount());
        data.setPageQuerySql(this.getPageQuerySql());
        return data;
    }

    /**
     * The share flag takes no part in equality.
     */
    public boolean equals(Object o) {
        return o instanceof DBTableData && super.equals(o)
               && ComparatorUtils.equals(this.query, ((DBTableData)o).query)
               && ComparatorUtils.equals(this.database, ((DBTableData)o).database)
               && maxMemRowCount == ((DBTableData)o).maxMemRowCount
               && ComparatorUtils.equals(this.pageQuerySql, ((DBTableData)o).pageQuerySql);
    }

}

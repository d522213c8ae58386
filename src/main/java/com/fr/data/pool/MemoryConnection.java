/*
 * Keeps one DBCP BasicDataSource for each distinct mix of driver, URL, user, password and pool
 * settings in a shared static table, and hands out pooled connections from it. create builds the
 * lookup key, then either reuses the cached pool or configures and stores a new one under the
 * table's lock, and borrows a connection from it. When any test flag is on and no validation query
 * is given, one is taken from the database dialect. Three other static methods read the same
 * table, and two of them report each pool's driver, limits, and active and idle counts as JSON or
 * as HTML text.
 */
package com.fr.data.pool;

import com.fr.base.BrowserI18N;
import com.fr.base.FRContext;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.DialectFactory;
import com.fr.general.Inter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fr.stable.StringUtils;
import org.apache.commons.dbcp.BasicDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

/**
 * 基于DBCP开源数据库连接池的数据源。
 */
public class MemoryConnection {

    /**
     * Maps the joined key string to its BasicDataSource. Each Hashtable get and put is
     * synchronized on the table itself, which is the same monitor getDataSource locks. Nothing in
     * this class removes entries, so a pool lives as long as the class.
     */
    private static final Map M_POOLTABLE = new Hashtable();

    public static Connection create(String driverS, String url, String username,
                                    String password, DBCPConnectionPoolAttr connectionPoolAttr)
            throws java.sql.SQLException {
        // The caller owns the returned connection, and closing it hands it back to the DBCP pool
        // rather than ending the database session.
        return MemoryConnection.getDataSource(driverS, url, username, password, connectionPoolAttr).getConnection();
    }

    private static DataSource getDataSource(String driverS, String url, String username, String password, DBCPConnectionPoolAttr connectionPoolAttr) {
        // Parts are joined with no separator except "&" after the URL, and null parts become
        // "null". For example, driver "D", URL "jdbc:x", user "u", password "p" and no pool
        // settings give the key "Djdbc:x&upnull".
        String key = new StringBuffer().append(driverS).append(url).append("&").append(username).append(password).append(connectionPoolAttr == null ? null : connectionPoolAttr.toValueListString()).toString();
        // On this unlocked fast path, an existing pool is returned without entering the
        // synchronized block.
        DataSource dataSource = (DataSource) M_POOLTABLE.get(key);

        //每个数据源只允许创建一次
        if (dataSource == null) {
            synchronized (M_POOLTABLE) {
                // The key is checked again under the lock because another thread may have stored a
                // pool for it after the first lookup. Without this check, two pools could be built
                // for one key.
                dataSource = (DataSource) M_POOLTABLE.get(key);
                if (dataSource != null) {
                    return dataSource;
                }
                // The pool is fully configured before the put below, so a lookup by another thread
                // never returns a half-set data source.
                dataSource = new BasicDataSource();
                ((BasicDataSource) dataSource).setDriverClassName(driverS);
                ((BasicDataSource) dataSource).setUrl(url);
                ((BasicDataSource) dataSource).setUsername(username);
                ((BasicDataSource) dataSource).setPassword(password);
                if (connectionPoolAttr == null) {
                    // Missing settings fall back to the defaults of a fresh
                    // DBCPConnectionPoolAttr, but the key was already built with "null" for them.
                    connectionPoolAttr = new DBCPConnectionPoolAttr();
                }
                ((BasicDataSource) dataSource).setInitialSize(connectionPoolAttr.getInitialSize());
                ((BasicDataSource) dataSource).setMaxActive(connectionPoolAttr.getMaxActive());
                ((BasicDataSource) dataSource).setMaxIdle(connectionPoolAttr.getMaxIdle());
                ((BasicDataSource) dataSource).setMinIdle(connectionPoolAttr.getMinIdle());
                ((BasicDataSource) dataSource).setMaxWait(connectionPoolAttr.getMaxWait());
                ((BasicDataSource) dataSource).setTestOnBorrow(connectionPoolAttr.isTestOnBorrow());
                ((BasicDataSource) dataSource).setTestOnReturn(connectionPoolAttr.isTestOnReturn());
                ((BasicDataSource) dataSource).setTestWhileIdle(connectionPoolAttr.isTestWhileIdle());
                ((BasicDataSource) dataSource).setMinEvictableIdleTimeMillis(connectionPoolAttr.getMinEvictableIdleTimeMillis());
                ((BasicDataSource) dataSource).setTimeBetweenEvictionRunsMillis(connectionPoolAttr.getTimeBetweenEvictionRunsMillis());
                ((BasicDataSource) dataSource).setNumTestsPerEvictionRun(connectionPoolAttr.getNumTestsPerEvictionRun());
                // A validation query is only looked up when DBCP will test connections on borrow,
                // on return or while idle.
                if (MemoryConnection.isdbcpNeedValQuery(connectionPoolAttr)) {
                    String validationQuery = connectionPoolAttr.getValidationQuery();
                    if (StringUtils.isBlank(validationQuery)) {
                        // This may open a database connection while the table lock is held, so
                        // other threads creating pools wait for it.
                        validationQuery = getDefaultValidationQuery(driverS, url, username, password);
                    }
                    // The default lookup can come back empty, and then no validation query is set
                    // on the pool.
                    if (StringUtils.isNotBlank(validationQuery)) {
                        ((BasicDataSource) dataSource).setValidationQuery(validationQuery);
                    }
                }
                M_POOLTABLE.put(key, dataSource);
            }
        }
        return dataSource;
    }

    /**
     * True when at least one of the three test flags is set.
     */
    private static boolean isdbcpNeedValQuery(DBCPConnectionPoolAttr connectionPoolAttr) {
        return connectionPoolAttr.isTestOnBorrow() || connectionPoolAttr.isTestOnReturn() || connectionPoolAttr.isTestWhileIdle();
    }

    /**
     * 获取默认的validationQuery
     */
    private static String getDefaultValidationQuery(String driverS, String url, String username, String password) {
        String validationQuery = StringUtils.EMPTY;
        // The first attempt needs no connection: the dialect is guessed from the driver class name
        // and asked with a null connection, and any exception counts as no answer.
        Dialect dialect = DialectFactory.try2GenerateDialectByDriver(driverS);
        if (dialect != null) {
            try {
                validationQuery = dialect.defaultValidationQuery(null);
            } catch (Exception e) {
                validationQuery = StringUtils.EMPTY;
            }
        }
        // The second attempt runs only when the first gave nothing. It loads the driver, opens a
        // direct connection outside any pool, detects the dialect from that connection and asks
        // again.
        if (StringUtils.isEmpty(validationQuery)) {
            Connection conn = null;
            try {
                Class.forName(driverS);
                conn = DriverManager.getConnection(url, username, password);
                dialect = DialectFactory.generateDialect(conn);
                validationQuery = dialect.defaultValidationQuery(conn);
            } catch (SQLException e) {
                // A failed connect yields an empty query, which leaves the pool without one.
                validationQuery = StringUtils.EMPTY;
            } catch (ClassNotFoundException e) {
                // A missing driver class is logged, and the query stays empty.
                FRContext.getLogger().error(e.getMessage(), e);
            } finally {
                // The probe connection is closed here whether or not the lookup succeeded.
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (SQLException e) {
                        FRContext.getLogger().error(e.getMessage(), e);
                    }
                }
            }
        }
        return validationQuery;
    }

    /**
     * The class is only used through its static members, and no instances are made.
     */
    private MemoryConnection() {
    }

    public static JSONArray getJSONConnectionInfo(HttpServletRequest req) throws JSONException {
        JSONArray connections = new JSONArray();
        // A copy of the keys, taken under the table's lock, so a pool made meanwhile breaks no loop.
        List keys = new ArrayList(MemoryConnection.M_POOLTABLE.keySet());
        int i = 0;

        for (Iterator iterator = keys.iterator(); iterator.hasNext(); i++) {
            String key = (String) iterator.next();
            // One JSON object is built per pool, in the order of the copied key list.
            BasicDataSource dataSource = (BasicDataSource) MemoryConnection.M_POOLTABLE.get(key);
            JSONObject js = new JSONObject();

            // The JSON property names are the localized labels for the request's locale, so the
            // same pool yields different keys for different browser languages.
            String driverLabel = BrowserI18N.getLocText("Data_Connection_Driver_Name", req.getLocale());
            String maxActiveLabel = BrowserI18N.getLocText("DBCP_MAX_ACTIVE", req.getLocale());
            String maxIdleLabel = BrowserI18N.getLocText("DBCP_MAX_IDLE", req.getLocale());
            String activeLabel = BrowserI18N.getLocText("Active_Connection_Size", req.getLocale());
            String idleLabel = BrowserI18N.getLocText("Idle_Connection_Size", req.getLocale());

            js.put(driverLabel, dataSource.getDriverClassName());
            js.put(maxActiveLabel, dataSource.getMaxActive());
            js.put(maxIdleLabel, dataSource.getMaxIdle());
            js.put(activeLabel, dataSource.getNumActive());
            js.put(idleLabel, dataSource.getNumIdle());

            connections.put(js);

        }

        return connections;
    }

    /**
     * Gives one HTML fragment per pool. Fields are separated by ";<br>" and the last one ends with
     * ".". The array is sized from a copy of the keys, which the loop then runs over.
     */
    public static String[] getConnectionInfo() {
        List keys = new ArrayList(MemoryConnection.M_POOLTABLE.keySet());
        String[] datas = new String[keys.size()];
        int i = 0;

        for (Iterator iterator = keys.iterator(); iterator.hasNext(); i++) {
            String key = (String) iterator.next();
            BasicDataSource dataSource = (BasicDataSource) MemoryConnection.M_POOLTABLE.get(key);

            datas[i] = new StringBuffer()
                    .append(Inter.getLocText(new String[]{"DashBoard-ConnectionList", "Driver", "WF-Name"}))
                    .append(" : ").append(dataSource.getDriverClassName()).append(";<br>")

                    .append(Inter.getLocText("DBCP_MAX_ACTIVE")).append(" : ").append(dataSource.getMaxActive()).append(";<br>")
                    .append(Inter.getLocText("DBCP_MAX_IDLE")).append(" : ").append(dataSource.getMaxIdle()).append(";<br>")

                    .append(Inter.getLocText(new String[]{"Actived", "Connection", "DataFunction-Count"})).append(" : ").append(dataSource.getNumActive()).append(";<br>")
                    .append(Inter.getLocText(new String[]{"IDLE", "Connection", "DataFunction-Count"})).append(" : ").append(dataSource.getNumIdle()).append(".").toString();

        }

        return datas;
    }

    /**
     * Returns the live table rather than a copy, so changes made by callers affect which pools
     * create reuses.
     */
    public static Map getConnectionMap() {
        return M_POOLTABLE;
    }
}

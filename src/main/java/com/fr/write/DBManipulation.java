/*
 * Holds the data source name and the DML configuration of a database write, and reads and writes
 * both as XML. The name may be a formula starting with '='. getDBName evaluates it with a fresh
 * Calculator and caches the text in convertedDbName, while getDBName(true) returns the raw value.
 * readXML accepts a DMLConfig child, and also attribute-style schemaName/tableName plus Column
 * tags, which build an IntelliDMLConfig one column at a time.
 */
package com.fr.write;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Formula;
import com.fr.base.Utils;
import com.fr.data.core.db.dml.Table;
import com.fr.general.FRLogger;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.xml.XMLObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import com.fr.write.config.ColumnConfig;
import com.fr.write.config.DMLConfig;
import com.fr.write.config.IntelliDMLConfig;

public class DBManipulation implements XMLable {
    /**
     * Raw name as read or set; it may be a formula beginning with '='.
     */
    private String dbName = null;
    /**
     * Cached result of convertDbName; it stays null until a conversion succeeds.
     */
    private String convertedDbName = null;
    private DMLConfig dmlConfig = null;

    public String getDBName() {
        return getDBName(false);
    }

    public String getDBName(boolean needSrc) {
        if (needSrc) {
            return dbName;
        }

        // Evaluates lazily with a newly created Calculator; if dbName is null or evaluation fails,
        // the cache stays null and the next call tries again.
        if (convertedDbName == null) {
            convertDbName(Calculator.createCalculator());
        }
        return convertedDbName;
    }

    public void convertDbName(Calculator c) {
        if (dbName != null) {
            try {
                // A name such as "sales" is copied unchanged, while a value starting with '=' is
                // evaluated as a Formula and its result turned into text by Utils.objectToString.
                if (dbName.startsWith("=")) {
                    convertedDbName = Utils.objectToString(c.eval(new Formula(dbName)));
                } else {
                    convertedDbName = dbName;
                }
            } catch (Exception e) {
                // Errors are only logged and leave convertedDbName as it was.
                FRLogger.getLogger().error(e.getMessage());
            }
        }
    }

    public void setDBName(String dbName) {
        this.dbName = dbName;
    }

    public DMLConfig getDmlConfig() {
        return dmlConfig;
    }

    public void setDmlConfig(DMLConfig dmlConfig) {
        this.dmlConfig = dmlConfig;
    }

    public void writeXML(XMLPrintWriter writer) {
        // Writes the raw name, not the evaluated one, so a formula name survives a write and read
        // round trip.
        writer.startTAG("Attributes").attr("dsName", this.getDBName(true)).end();

        GeneralXMLTools.writeXMLable(writer, dmlConfig, "DMLConfig");
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if ("DMLConfig".equals(tagName)) {
                this.setDmlConfig(BaseXMLUtils.readDMLConfig(reader));
            } else if ("Attributes".equals(tagName)) {
                // A missing dsName attribute keeps any name already set.
                String dbName = reader.getAttrAsString("dsName", null);
                if (dbName != null) {
                    setDBName(dbName);
                }
                String originSchemaName = reader.getAttrAsString("schemaName", null);
                String originTableName = reader.getAttrAsString("tableName", null);
                // A tableName attribute creates a new IntelliDMLConfig for that schema and table,
                // replacing any DMLConfig read earlier.
                if (originTableName != null) {
                    IntelliDMLConfig config = new IntelliDMLConfig();
                    config.setTable(new Table(originSchemaName, originTableName));
                    this.setDmlConfig(config);
                }
            } else if ("Column".equals(tagName)) {
                String name = reader.getAttrAsString("name", null);
                boolean isKey = reader.getAttrAsBoolean("isKey", false);
                boolean skipUnmodified = reader.getAttrAsBoolean("skipUnmodified", false);
                // Column tags only add to an IntelliDMLConfig. When no such config has been set by
                // an earlier tag, the column is dropped, so tag order matters.
                DMLConfig dmlConfig = this.getDmlConfig();
                if (dmlConfig instanceof IntelliDMLConfig) {
                    dmlConfig.addColumnConfig(new ColumnConfig(name,
                            readColumnValue(reader), isKey, skipUnmodified));
                }
            }
        }
    }

    /**
     * Reads the value child of the current element through an anonymous XMLObject. A ColumnRow
     * child becomes a ColumnRow with column and row defaulting to 0. Parameter children go through
     * readParameter, and Object or O children through readObject.
     */
    public static Object readColumnValue(XMLableReader reader) {
        XMLObject xmlObject = new XMLObject("") {
            public void readXML(XMLableReader reader) {
                if (reader.isChildNode()) {
                    String tagName = reader.getTagName();
                    if ("ColumnRow".endsWith(tagName)) {
                        obj = ColumnRow.valueOf(reader.getAttrAsInt("column", 0),
                                reader.getAttrAsInt("row", 0));
                    } else if ("Parameter".equals(tagName)) {
                        obj = BaseXMLUtils.readParameter(reader);
                    } else if ("Object".equals(tagName) || "O".equals(tagName)) {
                        obj = BaseXMLUtils.readObject(reader);
                    }
                }
            }
        };

        reader.readXMLObject(xmlObject);
        return xmlObject.getObject();
    }

    public String toString() {
        // Empty text when no DMLConfig is set.
        return dmlConfig == null ? "" : dmlConfig.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        // dbName and convertedDbName are shared with the copy, but dmlConfig is cloned, so
        // changing the copy's config leaves this one untouched.
        DBManipulation clone = (DBManipulation) super.clone();
        if (dmlConfig != null) {
            clone.dmlConfig = (DMLConfig) dmlConfig.clone();
        }

        return clone;
    }
}

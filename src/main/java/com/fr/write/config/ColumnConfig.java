/*
 * Describes one column of a database write: its name, the value to write, whether it is a key and
 * whether unmodified rows are skipped. The value can be a ColumnRow, a parameter or a plain
 * object. When the value is ColumnRowRelated, isModified and isDeleted resolve each related cell
 * through the CalculatorProvider and inspect the WriteCellAble state of what comes back. readXML
 * and writeXML store the fields as attributes plus one child element for the value.
 */
package com.fr.write.config;

import com.fr.base.BaseXMLUtils;
import com.fr.base.ResultFormula;
import com.fr.general.ComparatorUtils;
import com.fr.stable.ArrayUtils;
import com.fr.stable.ColumnRow;
import com.fr.stable.ColumnRowRelated;
import com.fr.stable.Constants;
import com.fr.stable.ParameterProvider;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.write.WriteCellAble;
import com.fr.stable.xml.StableXMLUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class ColumnConfig implements XMLable {
    public static final String XML_TAG = "ColumnConfig";
    private String name; // 列名称
    private Object value; // 列对应的值（会与ColumnRow关联）
    private boolean isKey; // 是否是关键字(表示该列在表中是不是主键)
    /**
     * Forced to true by readXML for XML versions after the 7.0 marker and not after the 7.1
     * marker; otherwise it is taken from the attribute.
     */
    private boolean skipUnmodified;

    public ColumnConfig() {
    }

    public ColumnConfig(String name, Object value, boolean isKey, boolean skipUnmodified) {
        this.name = name;
        this.value = value;
        this.isKey = isKey;

        this.skipUnmodified = skipUnmodified;
    }

    public String getColumnName() {
        return this.name;
    }

    public void setColumnName(String name) {
        this.name = name;
    }

    public Object getColumnValue() {
        return this.value;
    }

    /**
     * 是否修改过
     * @param cp  计算起
     * @return 是否修改过
     */
    public boolean isModified(CalculatorProvider cp) {
        // Values not related to cells, or related to no cells at all, count as modified.
        if (value instanceof ColumnRowRelated) {
            ColumnRow[] cr = ((ColumnRowRelated)value).getRelatedColumnRows();
            // One changed cell among the related ones is enough; if every cell is unchanged, the
            // result is false.
            if (!ArrayUtils.isEmpty(cr)) {
                for(int i = 0; i < cr.length; i++) {
                    if (modifyOrNo(cp.resolveRelateCellElements(cr[i]))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A resolved cell may be a single WriteCellAble or an array of them; arrays are checked
     * element by element, returning true at the first modified one.
     */
    private boolean modifyOrNo(Object value) {
        if (value == null) {
            return false;
        }
        if (value.getClass().isArray()) {
            Object[] objects = (Object[])value;
            // Every array element must be a WriteCellAble, because each one is cast here before
            // any check runs.
            WriteCellAble[] cells = new WriteCellAble[objects.length];
            for(int i = 0; i < objects.length; i++){
                cells[i] = (WriteCellAble) objects[i];
            }
            for(int i = 0; i < cells.length; i++) {
                if (modifyOrNo(cells[i])) {
                    return true;
                }
            }
            return false;
        } else {
            // A newly inserted row counts as modified whatever its values are.
            if (((WriteCellAble)value).isNewInsert()) {
                return true;
            } else {
                Object oriValue = ((WriteCellAble)value).getOriValue();
                Object currentValue = ((WriteCellAble)value).getValue();
                // An original equal to Constants.INIT_NULL counts as unmodified, even when the
                // current value differs.
                if (oriValue == Constants.INIT_NULL) {
                    return false;
                } else {
                    // A formula result counts as changed without any comparison.
                    if (currentValue instanceof ResultFormula) {
                        return true;
                    }
                    // Otherwise the values are compared: for example, original 5 and current 6
                    // gives true, while 5 and 5 gives false.
                    return oriValue != Constants.INIT_NULL && !ComparatorUtils.equals(oriValue, currentValue);

                }
            }
        }
    }

    /**
     * 是否删除过
     * @param cp  计算起
     * @return 是否删除过
     */
    public boolean isDeleted(CalculatorProvider cp) {
        // Unlike isModified, values without related cells count as not deleted.
        if (value instanceof ColumnRowRelated) {
            ColumnRow[] cr = ((ColumnRowRelated)value).getRelatedColumnRows();
            if (!ArrayUtils.isEmpty(cr)) {
                for(int i = 0; i < cr.length; i++) {
                    if (deleteOrNo(cp.resolveRelateCellElements(cr[i]))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否删除过
     * @param cp  计算起
     * @return 是否删除过
     */
    public boolean isDeletedColumnRow(CalculatorProvider cp) {
        // Only a plain ColumnRow value is checked here, and each related cell must resolve to a
        // single WriteCellAble; arrays and any other results count as not deleted.
        if (value instanceof ColumnRow) {
            ColumnRow[] cr = ((ColumnRow)value).getRelatedColumnRows();
            if (!ArrayUtils.isEmpty(cr)) {
                for(int i = 0; i < cr.length; i++) {
                    if (deleteOrNoWriteCellAble(cp.resolveRelateCellElements(cr[i]))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean deleteOrNoWriteCellAble(Object value) {
        if (value instanceof WriteCellAble) {
            return ((WriteCellAble)value).isDel();
        }
        return false;
    }

    /**
     * Null counts as not deleted. A WriteCellAble array is true when any element is deleted, and
     * any other non-null value must be a WriteCellAble.
     */
    private boolean deleteOrNo(Object value) {
        if (value == null) {
            return false;
        }
        if (value != null && value.getClass().isArray() && value instanceof WriteCellAble[]) {
        	WriteCellAble[] cells = (WriteCellAble[])value;
            for(int i = 0; i < cells.length; i++) {
                if (deleteOrNo(cells[i])) {
                    return true;
                }
            }
            return false;
        } else {
            return ((WriteCellAble)value).isDel();
        }
    }

    public void setColumnValue(Object value) {
        this.value = value;
    }

    public boolean isKey() {
        return isKey;
    }

    public boolean isSkipUnmodified() {
        return skipUnmodified;
    }

    public void setSkipUnmodified(boolean skipUnmodified) {
        this.skipUnmodified = skipUnmodified;
    }

    public String toString() {
        // Key columns get a '* ' prefix: for example, key column id with value 5 prints as "*
        // id:5", and a non-key column prints as "id:5".
        return (isKey ? "* " : "") + name + ":" + value;
    }

    public void readXML(XMLableReader reader) {
        // Attributes are read on the element itself; a missing name keeps the current one, while
        // isKey defaults to false.
        if (reader.isAttr()) {
            String name = reader.getAttrAsString("name", null);
            if (name != null) {
                this.name = name;
            }

            this.isKey = reader.getAttrAsBoolean("isKey", false);
            // Between the 7.0 and 7.1 version markers, any skipUnmodified attribute is ignored.
            if (reader.getXMLVersion().isAfterREPORT_REFECT_FOR7_0_XML_VERSION() && (!reader.getXMLVersion().isAfterREPORT_REFECT_FOR7_1_XML_VERSION())) {
                this.skipUnmodified = true;
            } else {
                this.skipUnmodified = reader.getAttrAsBoolean("skipUnmodified", false);
            }
        }

        // Each child element replaces the value; an unrecognised tag sets it to empty text.
        if (reader.isChildNode()) {
            Object value = null;
            String tagName = reader.getTagName();
            if ("ColumnRow".endsWith(tagName)) {
                value = ColumnRow.valueOf(reader.getAttrAsInt("column", 0), reader.getAttrAsInt("row", 0));
            } else if ("Parameter".equals(tagName)) {
                value = BaseXMLUtils.readParameter(reader);
            } else if ("Object".equals(tagName) || "O".equals(tagName)){
                value = BaseXMLUtils.readObject(reader);
            } else {
                value = "";
            }

            setColumnValue(value);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("name", name)
                .attr("isKey", isKey).attr("skipUnmodified", skipUnmodified);

        // Picks the writer by value type: ColumnRow, then ParameterProvider, then any other
        // object.
        if (value instanceof ColumnRow) {
            BaseXMLUtils.writeColumnRow(writer, (ColumnRow)value);
        } else if (value instanceof ParameterProvider) {
            StableXMLUtils.writeParameter(writer, (ParameterProvider)value);
        } else {
            BaseXMLUtils.writeObject(writer, value);
        }

        writer.end();
    }

    public boolean equals(Object o) {
        // All four fields must match, with name and value compared through ComparatorUtils.equals.
        return o instanceof ColumnConfig
                && ((ColumnConfig)o).isKey == isKey
                && ((ColumnConfig)o).skipUnmodified == skipUnmodified
                && ComparatorUtils.equals(((ColumnConfig)o).name, name)
                && ComparatorUtils.equals(((ColumnConfig)o).value, value);
    }

    public Object clone() throws CloneNotSupportedException {
        // Shallow copy, so the value object is shared between the original and the clone.
        return super.clone();
    }
}

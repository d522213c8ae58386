/*
 * Derives each row's parent ID from the code in one column, treating IDs as hierarchical prefixes.
 * A row's parent is the first row whose ID has the next shorter distinct length and is a prefix of
 * its own ID. Callers set the data model and column before the first getParentId call, which
 * builds the whole parentIDs table once and then serves lookups from it.
 */
package com.fr.data.impl;

import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.stable.ArrayUtils;

import java.util.HashSet;
import java.util.Iterator;

class AutoParentBuilder {
    private DataModel dataModel;
    private int markField;
    private String[] parentIDs;
    private boolean hasBuild;

    void setMarkField(int markField) {
        this.markField = markField;
    }

    void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Parses each stored length string back to an int and bubble-sorts the array ascending; for
     * example {"4","2","6"} becomes [2,4,6].
     */
    private int[] sortIDArray(HashSet set) {
        int length = set.size();
        int[] idArray = new int[length];
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            idArray[i] = Integer.parseInt(it.next().toString());
            i++;
        }
        for (int j = 0; j < length; j++) {
            for (i = 0; i < length - j - 1; i++) {
                if (idArray[i] > idArray[i + 1]) {
                    int temp = idArray[i];
                    idArray[i] = idArray[i + 1];
                    idArray[i + 1] = temp;
                }
            }
        }
        return idArray;
    }

    private void build() throws TableDataException {
        parentIDs = new String[dataModel.getRowCount()];

        HashSet lengthSet = new HashSet();
        Object id;
        String idStr;
        for (int i = 0, len = dataModel.getRowCount(); i < len; i++) {
            id = dataModel.getValueAt(i, markField);
            // Null values count as empty strings, so they have length 0 and fall into the shortest
            // level.
            idStr = id == null ? "" : id.toString();
            lengthSet.add(idStr.length() + "");
        }

        int[] parents = new int[lengthSet.size()];
        int[] lengthArray = sortIDArray(lengthSet);
        for (int i = 0, len = dataModel.getRowCount(); i < len; i++) {
            id = dataModel.getValueAt(i, markField);
            idStr = id == null ? "" : id.toString();
            // k is the rank of this ID's length among the distinct lengths; rank 0 is the top
            // level and gets no parent.
            int k = ArrayUtils.indexOf(lengthArray, idStr.length());

            if (k > 0) {
                // Example: with lengths [2,4,6], ID "0102" has k 1, so its parent is the first row
                // whose 2-character ID prefixes it, such as "01"; if no row matches, the entry
                // stays null.
                int parentLength = lengthArray[k - 1];
                for (int j = 0; j < len; j++) {
                    Object parentId = dataModel.getValueAt(j, markField);
                    String parentIDStr = parentId == null ? "" : parentId.toString();
                    if (parentIDStr.length() == parentLength
                            && idStr.startsWith(parentIDStr)) {
                        parentIDs[i] = parentIDStr;
                        break;
                    }
                }
            } else {
                parentIDs[i] = null;
            }
        }
    }

    /**
     * The first call builds the result for all rows; later calls reuse it even if the model or
     * column is changed afterwards.
     */
    public String getParentId(int row) throws TableDataException {
        if (!hasBuild) {
            build();
            hasBuild = true;
        }

        return parentIDs[row];
    }
}

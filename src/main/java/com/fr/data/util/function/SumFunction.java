/*
 * Keeps a running total of the values passed to addData. Nulls are skipped and true Booleans count
 * as 1. getResult wraps the total as a number, and reset sets it back to zero.
 * cal_after_traverse_result instead appends the sum already held by a GroupList as a new group.
 */
package com.fr.data.util.function;

import com.fr.data.impl.Group;
import com.fr.data.impl.GroupList;
import com.fr.general.script.FunctionHelper;

import java.math.BigDecimal;

@SuppressWarnings({"unchecked"})
public class SumFunction extends AbstractDataFunction {
    private double sumResult;

    /**
     * Constructor.
     */
    public SumFunction() {
        reset();
    }

    /**
     * Reset function.
     */
    public void reset() {
        sumResult = 0;
    }

    /**
     * Adding data.
     *
     * @param data Sum the data to be calculated.
     */
    public void addData(Object data) {
        if (data == null) {
            return;
        }

        if (data instanceof Number) {//浮点数运算出现了不正常的精度问题。
            double newSum = sumResult + ((Number) data).doubleValue();
            // The pattern matches any four characters in a row drawn from '0', ',' and '9'. For
            // example, 0.1 plus 0.2 gives "0.30000000000000004", which splits into two pieces, so
            // the sum is redone in BigDecimal from "0.1" and "0.2", giving 0.3.
            if (String.valueOf(newSum).split("[0,9]{4}").length > 1) {//出现了浮点数错误，变为用BigDecimal
                newSum = new BigDecimal(sumResult + "").add(new BigDecimal(data + "")).doubleValue();
            }
            sumResult = newSum;

        } else if (data instanceof Number) {
            sumResult += ((Number) data).doubleValue();

        } else if (data instanceof Boolean) {
            if ((Boolean) data) {
                sumResult = sumResult + 1;
            }
        } else {
            try {
                // Text that does not parse as a number leaves the sum unchanged.
                sumResult = sumResult + Double.parseDouble(data.toString());
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Returns the final result, also used to perform calculations.
     *
     * @return The final result.
     */
    public Object getResult() {
        return FunctionHelper.asNumber(sumResult);
    }

    public String getFormula() {
        return "sum";
    }

    public void cal_after_traverse_result(GroupList groupList) {
        groupList.getGroups().add(new Group(new Double(groupList.getSum())));
    }

}

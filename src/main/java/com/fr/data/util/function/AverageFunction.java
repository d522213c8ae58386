package com.fr.data.util.function;

import com.fr.data.impl.Group;
import com.fr.data.impl.GroupList;
import com.fr.general.script.FunctionHelper;
import com.fr.stable.Primitive;

import java.math.BigDecimal;

/**
 * The average function to calculate the average value of a given column in the group.
 */
public class AverageFunction extends AbstractDataFunction {
    /**
     * Running totals. The count is kept as a double so the division in getResult is done in
     * floating point.
     */
    private double sumResult;
    private double countResult;

    public AverageFunction() {
        reset();
    }

    /**
     * Reset function.
     */
    public void reset() {
        sumResult = 0;
        countResult = 0;
    }

    /**
     * Adding data.
     *
     * @param data Sum the data to be calculated.
     */
    public void addData(Object data) {
        // Null values are neither summed nor counted, so they leave the average unchanged.
        if (data == null || data == Primitive.NULL) {
            return;
        }

        //浮点数问题：浮点数运算出现了不正常的精度问题。
        if (data instanceof Number) {
            double newSum = sumResult + ((Number) data).doubleValue();
            // Splits on any run of four characters from 0, comma and 9. For example, 0.1 + 0.2
            // gives 0.30000000000000004, which contains "0000", so it is redone as BigDecimal 0.1
            // + 0.2 = 0.3.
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
                sumResult = sumResult + Double.parseDouble(data.toString());
            } catch (NumberFormatException e) {
            }
        }
        // Counted for every non-null value. A false or an unparseable string adds 0 to the sum but
        // still adds 1 here.
        countResult++;
    }

    /**
     * Returns the final result, also used to perform calculations.
     *
     * @return The final result.
     */
    public Object getResult() {
        // An empty group averages to 0 rather than NaN.
        return FunctionHelper.asNumber((countResult == 0) ? 0 : sumResult / countResult);
    }

    public String getFormula() {
        return "average";
    }

    public void cal_after_traverse_result(GroupList groupList) {
        // Uses the GroupList's own sum and counter, not this object's totals.
        groupList.getGroups().add(new Group(new Double(groupList.getSum() / groupList.getCounter())));
    }

}

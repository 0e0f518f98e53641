/*
 * Evaluates both operand expressions against globalMap and returns true when their values differ.
 */
package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class NotEqualCondition extends BinaryExpression{
    public NotEqualCondition(){
        super(ox.NOT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> globalMap) {
        Object leftObj = left.evaluate(globalMap);
        Object rightObj = right.evaluate(globalMap);

        // Two nulls count as equal and give false. Exactly one null gives true, which also keeps
        // the equals call below from running on a null left side.
        if (leftObj == null && rightObj == null) {
            return false;
        } else {
            if (leftObj == null && rightObj != null) {
                return true;
            } else if (leftObj != null && rightObj == null) {
                return true;
            }
        }

        // Two Numbers are compared through NumberMath.isEqual rather than equals.
        if ((leftObj instanceof Number) && (rightObj instanceof Number)) {
            // Plain equals would call Integer 1 and Long 1 unequal, since a boxed value only
            // equals its own class; NumberMath.isEqual decides instead.
            return !NumberMath.isEqual((Number) leftObj, (Number) rightObj);
        } else {
            return !leftObj.equals(rightObj);
        }
    }
}

/*
 * Evaluates a multiplication node: both operands are evaluated against the same data models, and
 * their numeric product is returned.
 */
package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class MultiplyOperator extends BinaryExpression {

    public MultiplyOperator() {
        super(ox.MULTI);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> dataModels) {
        Object leftValue = left.evaluate(dataModels);
        // A null left operand returns null at once, without evaluating the right one.
        if (leftValue == null) {
            return null;
        }

        Object rightValue = right.evaluate(dataModels);
        if (rightValue == null) {
            return null;
        }

        return NumberMath.multiply((Number) leftValue, (Number) rightValue);
    }
}

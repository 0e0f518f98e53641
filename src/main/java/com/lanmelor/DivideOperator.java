package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Left divided by right (integer division for whole numbers); null when either side is null. */
public class DivideOperator extends BinaryExpression {
    public DivideOperator() {
        super(ox.DIVISION);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        Object l = left.evaluate(tables);
        if (l == null) {
            return null;
        }
        Object r = right.evaluate(tables);
        if (r == null) {
            return null;
        }
        return NumberMath.divide((Number) l, (Number) r);
    }
}

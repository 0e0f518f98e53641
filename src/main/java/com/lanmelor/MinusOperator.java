package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Left minus right; null when either side is null. */
public class MinusOperator extends BinaryExpression {
    public MinusOperator() {
        super(ox.MINUS);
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
        return NumberMath.subtract((Number) l, (Number) r);
    }
}

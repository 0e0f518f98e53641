package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Remainder of left by right; null when either side is null. */
public class ModOperator extends BinaryExpression {
    public ModOperator() {
        super(ox.MOD);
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
        return NumberMath.mod((Number) l, (Number) r);
    }
}

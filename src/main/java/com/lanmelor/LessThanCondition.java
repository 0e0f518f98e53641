package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Whether left is less than right; null when either side is null. */
public class LessThanCondition extends BinaryExpression {
    public LessThanCondition() {
        super(ox.LT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        Object l = left.evaluate(tables);
        Object r = right.evaluate(tables);
        if (l == null || r == null) {
            return null;
        }
        return NumberMath.compare((Number) l, (Number) r) < 0;
    }
}

package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Whether both sides are equal (numbers by value, as NotEqualCondition compares them). */
public class EqualCondition extends BinaryExpression {
    public EqualCondition() {
        super(ox.EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        Object l = left.evaluate(tables);
        Object r = right.evaluate(tables);
        if (l == null || r == null) {
            return l == r;
        }
        if (l instanceof Number && r instanceof Number) {
            return NumberMath.isEqual((Number) l, (Number) r);
        }
        return l.equals(r);
    }
}
